// Stand-in for the share SDK's OnekeyShare (no registry serves the SDK). It keeps what it is given;
// show() makes it the shown share, which whoever plays the user then completes on a platform,
// cancels or fails, and the callback hears of it as from the SDK.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {
	/** The share on screen now, or null. */
	public static OnekeyShare shown;

	public boolean ssoDisabled;
	public String title, titleUrl, text, url, comment, site, siteUrl, imageUrl;
	private PlatformActionListener callback;

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		shown = this;
	}

	public void complete(String platformName) {
		shown = null;
		callback.onComplete(new Platform(platformName), 0, new HashMap<String, Object>());
	}

	public void cancel(String platformName) {
		shown = null;
		callback.onCancel(new Platform(platformName), 0);
	}

	public void fail(String platformName, Throwable error) {
		shown = null;
		callback.onError(new Platform(platformName), 0, error);
	}
}
