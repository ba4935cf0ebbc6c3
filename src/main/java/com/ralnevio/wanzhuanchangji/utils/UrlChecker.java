package com.ralnevio.wanzhuanchangji.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlChecker {
	public static boolean isHttpUrl(String url){
		Pattern p1=Pattern.compile("http://");
		Pattern p2=Pattern.compile("https://");
		Matcher m1 = p1.matcher(url);
		Matcher m2 = p2.matcher(url);
		return (m1.find()||m2.find());
	}
}
