/*
 * Reports whether a string is null or has no characters; whitespace-only text counts as non-empty.
 */
package com.ralnevio.wanzhuanchangji.utils;

public class StringUtils {
	public static boolean isNullOrEmpty(String str){
		return str == null || str.length() == 0;
	}
}
