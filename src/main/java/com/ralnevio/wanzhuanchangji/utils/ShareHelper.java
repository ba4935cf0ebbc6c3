/*
 * Opens the share dialog with a title, text, link and one image, then hands the platform's outcome
 * to a listener that reports completed shares to the server. All calls go through one shared
 * instance, whose handler receives the server's reply.
 */
package com.ralnevio.wanzhuanchangji.utils;

import android.os.Handler;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralnevio.wanzhuanchangji.R;
import com.ralnevio.wanzhuanchangji.base.BaseActivity;
import com.ralnevio.wanzhuanchangji.base.BaseApplication;

import java.util.List;

public class ShareHelper {

    private static ShareHelper instance;
    /**
     * Synchronized lazy creation keeps a single instance, and so a single handler, even when
     * several threads ask for it first.
     */
    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * A Handler built without a looper binds to the looper of the thread that creates the
     * singleton, so the first getInstance call needs a looper thread such as the main thread.
     */
    Handler handler = new ShareMessageHandler(this);
    
	public void shareWithImageUrl(final BaseActivity activity, String title, String text, String imageUrl, final int shareType, final String contentId, final String extra, String url){
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 

		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(text);
		// url是分享链接
		oks.setUrl(url);
		// comment是我对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(activity.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");
		
		// A null or empty image URL falls back to the logo from the app's global configuration.
		if(imageUrl != null && imageUrl.length() > 0) {
			oks.setImageUrl(imageUrl);
		} else {
			oks.setImageUrl(BaseApplication.getInstance().getAppConfig().getAbout().getLogoImageUrl());
		}
		// 启动分享GUI
		oks.show(activity);
		oks.setCallback(new ShareResultListenerAlt(this, activity, contentId, shareType, extra));
	}
	public void shareWithImageList(final BaseActivity activity, String title, String text, List<String> imageUrlList, final int shareType, final String contentId, final String extra, String url){
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 

		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本
		oks.setText(text);
		// url是分享链接
		oks.setUrl(url);
		// comment是我对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(activity.getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");
		
		// Only the first URL in the list is shared; a null or empty list falls back to the app
		// logo.
		if(imageUrlList != null && imageUrlList.size() > 0) {
			oks.setImageUrl(imageUrlList.get(0));
		} else {
			oks.setImageUrl(BaseApplication.getInstance().getAppConfig().getAbout().getLogoImageUrl());
		}
		// 启动分享GUI
		oks.show(activity);
		oks.setCallback(new ShareResultListener(this, activity, contentId, shareType, extra));
	}
}
