package com.ralnevio.wanzhuanchangji.data.im;

import com.ralnevio.wanzhuanchangji.core.im.BaseMsgReq;

/**
 * 聊天消息: the sender is the user the request is stamped with.
 */
public class ChatMsgEntity extends BaseMsgReq {

	private static final long serialVersionUID = 1L;
	private final String receiverId;
	private final String content;

	public ChatMsgEntity(String receiverId, String content) {
		this.receiverId = receiverId;
		this.content = content;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public String getContent() {
		return content;
	}
}
