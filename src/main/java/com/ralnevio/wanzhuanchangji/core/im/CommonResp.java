/*
 * Shared reply envelope for the chat server: the command it answers, a result code and a
 * description, all filled in through setters.
 */
package com.ralnevio.wanzhuanchangji.core.im;

import java.io.Serializable;

public class CommonResp implements Serializable {

	private static final long serialVersionUID = 1L;
	private ProtoBasis.eCommand command;
	/**
	 * This class can only write this field; it has no getter for it.
	 */
	private int resultCode;
	private String description;

	public ProtoBasis.eCommand getCommand() {
		return command;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setCommand(ProtoBasis.eCommand command) {
		this.command = command;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
