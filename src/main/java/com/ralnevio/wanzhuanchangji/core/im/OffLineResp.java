/*
 * Reply that carries a list of offline chat messages, along with the command, result code and
 * description inherited from CommonResp.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import com.ralnevio.wanzhuanchangji.data.im.ChatMsgEntity;

import java.util.List;

/**
 * 离线聊天消息响应
 * 
 */
public class OffLineResp extends CommonResp {

	private List<ChatMsgEntity> chatMessages;

	public void setChatMessages(List<ChatMsgEntity> chatMessages) {
		this.chatMessages = chatMessages;
	}

	public List<ChatMsgEntity> getChatMessages() {
		return chatMessages;
	}

}
