/*
 * Turns the server's reply to a share report into a toast. When the status info is "500", the
 * toast lists any points and experience earned.
 */
package com.ralnevio.wanzhuanchangji.utils;

import android.os.Handler;
import android.os.Message;

import com.ralnevio.wanzhuanchangji.core.ui.ViewInject;
import com.ralnevio.wanzhuanchangji.constant.AppConstants;
import com.ralnevio.wanzhuanchangji.data.helper.NetStatus;

import org.json.JSONException;
import org.json.JSONObject;

class ShareMessageHandler extends Handler {
	final ShareHelper owner;
	ShareMessageHandler(ShareHelper aOwner) {
		owner = aOwner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only message code 1 is handled; other codes are ignored.
		switch (msg.what) {
		case 1:
			NetStatus status = (NetStatus) msg.obj;
			if("500".equals(status.info)){
				JSONObject jsonObject = new JSONObject();
				// The reply's msg field holds a nested JSON string. If either parse fails, the
				// last good object is kept and missing keys read as 0, leaving just the success
				// text.
				try {
					jsonObject = new JSONObject(status.json);
					jsonObject = new JSONObject(jsonObject.optString("msg"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				int addIntegration = jsonObject.optInt("add_jifen");
				int addExperience = jsonObject.optInt("add_empiric");
				StringBuilder builder = new StringBuilder();
				builder.append("分享成功");
				// With add_jifen 10 and add_empiric 0, the toast reads 分享成功,获得10 followed by the
				// points name.
				if(addIntegration > 0){
					builder.append(",获得").append(addIntegration).append(AppConstants.POINTS_NAME);
				}
				if(addExperience > 0){
					builder.append(",获得").append(addExperience).append("经验");
				}
				ViewInject.toast(builder.toString());
			} else {
				// Any other status shows the text form of the status object.
				ViewInject.toast(status.object.toString());
			}
			break;
		}
	}
}
