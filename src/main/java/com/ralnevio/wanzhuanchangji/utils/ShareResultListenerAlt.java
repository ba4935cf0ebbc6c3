/*
 * Handles the outcome of single-image shares. It toasts on cancel or error and, on completion,
 * reports the item id, share type and extra value to the server through the owner's handler,
 * except for WeChat favourites.
 */
package com.ralnevio.wanzhuanchangji.utils;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ralnevio.wanzhuanchangji.base.BaseActivity;
import com.ralnevio.wanzhuanchangji.core.ui.ViewInject;
import com.ralnevio.wanzhuanchangji.data.helper.CommonRequestHelper;

import java.util.HashMap;

class ShareResultListenerAlt implements PlatformActionListener {
	final ShareHelper owner;
	final BaseActivity activity;
	final String contentId;
	final int shareType;
	final String extra;
	/**
	 * Captures the shared item's details for use when the SDK calls back.
	 */
	ShareResultListenerAlt(ShareHelper aOwner, BaseActivity aActivity, String contentId, int shareType, String extra) {
		owner = aOwner;
		activity = aActivity;
		this.contentId = contentId;
		this.shareType = shareType;
		this.extra = extra;
	}

	@Override
	public void onCancel(Platform platform, int action) {
		ViewInject.toast(activity, "取消分享！");
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		// A completed share on any platform other than WeChat favourites is reported, and the
		// reply is shown by ShareMessageHandler.
		if(!platform.getName().equals("WechatFavorite")){
			CommonRequestHelper.share(activity, contentId, shareType, extra, owner.handler);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
	}
	
}
