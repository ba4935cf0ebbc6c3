/*
 * The binder that ChatService hands out from onBind, letting a bound client reach that service
 * instance.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import android.os.Binder;

public class ChatBinder extends Binder {
	private final ChatService service;

	public ChatBinder(ChatService service) {
		this.service = service;
	}

	public ChatService getService() {
		return service;
	}
}
