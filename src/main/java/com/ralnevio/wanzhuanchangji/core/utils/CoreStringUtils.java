package com.ralnevio.wanzhuanchangji.core.utils;

public class CoreStringUtils {
	/**
	 * Null, empty and whitespace-only strings are empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
