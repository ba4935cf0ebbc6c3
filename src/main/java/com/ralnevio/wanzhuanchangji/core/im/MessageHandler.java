/*
 * Runs on the main looper, so responses read on the socket thread are delivered on the main
 * thread. Each message's obj must be a CommonResp; it goes out as the resp extra of a receive
 * broadcast sent through the service.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Passes each response that the socket reads on to the app as a broadcast.
 */
public class MessageHandler extends Handler {

	public static final String ACTION_RECEIVE_MSG = "com.ralnevio.wanzhuanchangji.SOCKET_RECEIVE_MSG";
	public static final String EXTRA_RESP = "resp";

	private final ChatService service;

	public MessageHandler(ChatService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent = new Intent(ACTION_RECEIVE_MSG);
		intent.putExtra(EXTRA_RESP, (CommonResp) msg.obj);
		service.sendBroadcast(intent);
	}
}
