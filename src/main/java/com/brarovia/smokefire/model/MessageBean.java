/*
 * Holds one conversation-list row as seven strings, all starting empty. The six-argument
 * constructor fills everything but messageId, which stays "" until setMessageId is called.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * One row of the conversation list (RemindDao). type: 0 friend notices, 1 a friend chat,
 * 2 party notices, 3 a group chat, 4 group notices, 5 temporary groups; userOrGroupId names
 * the friend or group of types 1 and 3, the sender of the notices of types 0, 2 and 4.
 */
public class MessageBean implements Serializable {

	private String messageId = "";
	private String img = "";
	private String name = "";
	private String content = "";
	private String date = "";
	/**
	 * The row kind as a digit string, so callers compare with equals, e.g. "3" for a group chat;
	 * the empty default matches none of the six kinds.
	 */
	private String type = "";
	/**
	 * Read together with type: the same id string can name a user for one type and a group for
	 * another.
	 */
	private String userOrGroupId = "";

	public MessageBean() {
	}

	public MessageBean(String img, String name, String content, String date, String type, String userOrGroupId) {
		this.img = img;
		this.name = name;
		this.content = content;
		this.date = date;
		this.type = type;
		this.userOrGroupId = userOrGroupId;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUserOrGroupId() {
		return userOrGroupId;
	}

	public void setUserOrGroupId(String userOrGroupId) {
		this.userOrGroupId = userOrGroupId;
	}
}
