/*
 * Holds app-wide settings: the client type that chat requests carry, and an About record. The
 * About record's logo URL is read from string resources once, when the config is constructed.
 */
package com.ralnevio.wanzhuanchangji.config;

import android.content.Context;

import com.ralnevio.wanzhuanchangji.R;

public class AppConfig {

	/** The client type that every chat request carries: this Android app. */
	public static final int CLIENT_TYPE = 1;

	private final About about;

	public AppConfig(Context context) {
		about = new About(context.getString(R.string.app_logo_url));
	}

	public About getAbout() {
		return about;
	}

	public static class About {
		private final String logoImageUrl;

		About(String logoImageUrl) {
			this.logoImageUrl = logoImageUrl;
		}

		public String getLogoImageUrl() {
			return logoImageUrl;
		}
	}
}
