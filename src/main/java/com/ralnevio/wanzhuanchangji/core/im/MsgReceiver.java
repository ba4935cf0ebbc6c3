/*
 * Turns app broadcasts into socket traffic on the service's SocketManager. A send action forwards
 * the msg extra, and join and logout each send an empty BaseMsgReq under their own command. A
 * connectivity change that doesn't report lost connectivity calls start, which does nothing while
 * a connection is already open or being made.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

public class MsgReceiver extends BroadcastReceiver {

	/** The ChatMsgEntity that a send broadcast carries. */
	public static final String EXTRA_MSG = "msg";

	private final ChatService service;

	public MsgReceiver(ChatService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.ralnevio.wanzhuanchangji.SOCKET_SEND_MSG".equals(action)) {
			// The extra must be a BaseMsgReq, such as a ChatMsgEntity; any other Serializable
			// makes this cast throw ClassCastException.
			service.socketManager.send(ProtoBasis.eCommand.SEND_MSG, (BaseMsgReq) intent.getSerializableExtra(EXTRA_MSG));
		} else if ("com.ralnevio.wanzhuanchangji.SOCKET_SEND_MSG_JOIN".equals(action)) {
			service.socketManager.send(ProtoBasis.eCommand.JOIN, new BaseMsgReq());
		} else if ("com.ralnevio.wanzhuanchangji.merchant.SOCKET_SEND_MSG_LOGOUT".equals(action)) {
			service.socketManager.send(ProtoBasis.eCommand.LOGOUT, new BaseMsgReq());
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)
				&& !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
			// The network is up: bring a dropped socket back.
			service.socketManager.start();
		}
	}
}
