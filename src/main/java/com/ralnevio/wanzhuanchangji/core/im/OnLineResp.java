/*
 * Reply that carries a single chat message, along with the command, result code and description
 * inherited from CommonResp.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import com.ralnevio.wanzhuanchangji.data.im.ChatMsgEntity;

/**
 * 聊天信息响应
 * 
 */
public class OnLineResp extends CommonResp {

	private ChatMsgEntity chatMessage;

	public void setChatMessage(ChatMsgEntity chatMessage) {
		this.chatMessage = chatMessage;
	}

	public ChatMsgEntity getChatMessage() {
		return chatMessage;
	}
}
