/*
 * The process-wide Application object. onCreate publishes this object as the static instance and
 * builds the AppConfig, so getInstance and getAppConfig give null until the platform has called
 * onCreate. getCache makes a new PreferenceStore on each call, but every one opens the same named
 * preferences file, so all callers read and write the same stored values.
 */
package com.ralnevio.wanzhuanchangji.base;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.ralnevio.wanzhuanchangji.config.AppConfig;
import com.ralnevio.wanzhuanchangji.core.util.PreferenceStore;

public class BaseApplication extends Application {

	private static BaseApplication instance;
	private AppConfig appConfig;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appConfig = new AppConfig(this);
	}

	/**
	 * The cache shares its store with ChatService's user info; "APP_USER_KEY" holds the logged-in LoginBean.
	 */
	public PreferenceStore getCache(Context context) {
		return new PreferenceStore(context, "APP_USER_INFO");
	}

	public String getDeviceInfo() {
		return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
	}

	public AppConfig getAppConfig() {
		return appConfig;
	}
}
