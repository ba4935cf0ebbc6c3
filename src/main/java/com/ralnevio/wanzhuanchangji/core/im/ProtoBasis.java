package com.ralnevio.wanzhuanchangji.core.im;

public class ProtoBasis {
	/**
	 * One command per request (JOIN, LOGOUT, SEND_MSG) and per pushed message (ONLINE_MSG).
	 */
	public enum eCommand {
		JOIN, LOGOUT, SEND_MSG, ONLINE_MSG
	}
}
