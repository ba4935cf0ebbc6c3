/*
 * Shows short toasts; the one-argument form uses the application instance, so
 * BaseApplication.onCreate must already have run.
 */
package com.ralnevio.wanzhuanchangji.core.ui;

import android.content.Context;
import android.widget.Toast;

import com.ralnevio.wanzhuanchangji.base.BaseApplication;

public class ViewInject {
	public static void toast(String msg) {
		toast(BaseApplication.getInstance(), msg);
	}

	public static void toast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
