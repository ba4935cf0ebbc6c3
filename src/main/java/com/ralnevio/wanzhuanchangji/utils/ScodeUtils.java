package com.ralnevio.wanzhuanchangji.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ScodeUtils {
	/**
	 * The scode query value: URL-safe Base64 of the UTF-8 bytes, unwrapped and unpadded.
	 */
	public static String encode(String value) {
		return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
