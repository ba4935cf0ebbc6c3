/*
 * A thin wrapper that writes each message at Android's info level.
 */
package com.ralnevio.wanzhuanchangji.core.util;

import android.util.Log;

public class Logger {
	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}
}
