/*
 * Base payload for outgoing chat requests. Each instance is stamped when it is built with the
 * cached login's user id, the device info and the client type, so a later login change does not
 * alter it.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import com.ralnevio.wanzhuanchangji.base.BaseApplication;
import com.ralnevio.wanzhuanchangji.config.AppConfig;
import com.ralnevio.wanzhuanchangji.data.LoginBean;

import java.io.Serializable;

public class BaseMsgReq implements Serializable {

	private int clientType;
	private String userId;
	private String deviceInfo;

	public BaseMsgReq() {
		LoginBean loginBean = (LoginBean) BaseApplication
				.getInstance()
				.getCache(BaseApplication.getInstance())
				.getObject("APP_USER_KEY");

		// Without a cached login the request is sent as user "0".
		if (loginBean != null) {
			this.userId = loginBean.id;
		} else {
			this.userId = "0";
		}
		this.deviceInfo = BaseApplication.getInstance().getDeviceInfo();
		this.clientType = AppConfig.CLIENT_TYPE;
	}

	public String getUserId() {
		return userId;
	}

	public int getClientType() {
		return clientType;
	}
}
