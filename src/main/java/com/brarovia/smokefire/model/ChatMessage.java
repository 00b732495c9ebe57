/*
 * Holds one chat message or notice as plain mutable fields. It is built in one of three ways: from
 * a server reply through the setters, as a dated section header, or as a message the user has just
 * written. Every String field starts as "" and both int fields as 0, so values that a constructor
 * or reply leaves out read as empty or zero rather than null. Nothing here checks or converts
 * values; readers compare the string flags such as type and isReadFlag themselves.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A chat message or notice as the server sends it (reply 1009, 1013, ...) and as MessageDao keeps it.
 * The content JSON fields: MT messageTypes, CT content, GID messageIngroupId, GN messageIngroupName,
 * IPH messageIngroupImg, IIMG messagePicId ("1" for a picture), IPT messageContentParty ("1" for a
 * party picture), IMID messageImageId. isAgreeQuestion: 0 while a request awaits its answer.
 */
public class ChatMessage implements Serializable {

	/**
	 * No constructor sets it, so it stays 0 until setMessageId is called.
	 */
	private int messageId;
	private String tumId = "";
	private String date = "";
	private String sendUserId = "";
	private String sendUserName = "";
	private String sendUserImg = "";
	private String content = "";
	private String type = "";
	private String isReadFlag = "";
	/**
	 * Integer kind taken from the content JSON's MT field, held apart from the string type flag
	 * that marks own messages.
	 */
	private int messageTypes;
	private String messageIngroupImg = "";
	private String messageIngroupId = "";
	private String messageIngroupName = "";
	/**
	 * Raw content JSON, stored as a string next to the values taken from it.
	 */
	private String contentJson = "";
	/**
	 * The header constructor and the no-argument constructor leave this at 0, the awaiting value,
	 * so a message built without an explicit answer state reads as still unanswered.
	 */
	private int isAgreeQuestion;
	private String messagePicId = "";
	private String messageContentParty = "";
	private String messageImageId = "";
	private String sendGroupId = "";
	private String messageContentType = "";

	public ChatMessage() {
	}

	/** A section header in the lists of notices, showing the date. */
	public ChatMessage(String date) {
		// Only date is set; all other fields keep their "" or 0 defaults.
		this.date = date;
	}

	/**
	 * A message written here, as shown and stored before it is sent: read flag "1" (the room
	 * passes ""), type "0" (own). The callers pass four more values that are always empty; they
	 * are not kept.
	 */
	public ChatMessage(String tumId, String date, String sendUserId, String sendUserName,
			String sendUserImg, String content, String isReadFlag, String type, int messageTypes,
			String messageIngroupImg, String messageIngroupId, String messageIngroupName,
			String contentJson, int isAgreeQuestion, String messagePicId,
			String messageContentParty, String messageImageId, String sendGroupId,
			String messageContentType, String unused1, String unused2, String unused3,
			String unused4) {
		// Copies the first nineteen arguments one to one into their fields; a null argument is
		// stored as null, replacing the empty default. isReadFlag comes before type in the
		// parameter list, so passing ..., "1", "0", ... in those two places gives isReadFlag "1"
		// and type "0". unused1 to unused4 are never read, so anything passed there is lost.
		this.tumId = tumId;
		this.date = date;
		this.sendUserId = sendUserId;
		this.sendUserName = sendUserName;
		this.sendUserImg = sendUserImg;
		this.content = content;
		this.type = type;
		this.isReadFlag = isReadFlag;
		this.messageTypes = messageTypes;
		this.messageIngroupImg = messageIngroupImg;
		this.messageIngroupId = messageIngroupId;
		this.messageIngroupName = messageIngroupName;
		this.contentJson = contentJson;
		this.isAgreeQuestion = isAgreeQuestion;
		this.messagePicId = messagePicId;
		this.messageContentParty = messageContentParty;
		this.messageImageId = messageImageId;
		this.sendGroupId = sendGroupId;
		this.messageContentType = messageContentType;
	}

	public int getMessageId() {
		return messageId;
	}

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public String getTumId() {
		return tumId;
	}

	public void setTumId(String tumId) {
		this.tumId = tumId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSendUserId() {
		return sendUserId;
	}

	public void setSendUserId(String sendUserId) {
		this.sendUserId = sendUserId;
	}

	public String getSendUserName() {
		return sendUserName;
	}

	public void setSendUserName(String sendUserName) {
		this.sendUserName = sendUserName;
	}

	public String getSendUserImg() {
		return sendUserImg;
	}

	public void setSendUserImg(String sendUserImg) {
		this.sendUserImg = sendUserImg;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsReadFlag() {
		return isReadFlag;
	}

	public void setIsReadFlag(String isReadFlag) {
		this.isReadFlag = isReadFlag;
	}

	public int getMessageTypes() {
		return messageTypes;
	}

	public void setMessageTypes(int messageTypes) {
		this.messageTypes = messageTypes;
	}

	public String getMessageIngroupImg() {
		return messageIngroupImg;
	}

	public void setMessageIngroupImg(String messageIngroupImg) {
		this.messageIngroupImg = messageIngroupImg;
	}

	public String getMessageIngroupId() {
		return messageIngroupId;
	}

	public void setMessageIngroupId(String messageIngroupId) {
		this.messageIngroupId = messageIngroupId;
	}

	public String getMessageIngroupName() {
		return messageIngroupName;
	}

	public void setMessageIngroupName(String messageIngroupName) {
		this.messageIngroupName = messageIngroupName;
	}

	public String getContentJson() {
		return contentJson;
	}

	public void setContentJson(String contentJson) {
		this.contentJson = contentJson;
	}

	public int getIsAgreeQuestion() {
		return isAgreeQuestion;
	}

	public void setIsAgreeQuestion(int isAgreeQuestion) {
		this.isAgreeQuestion = isAgreeQuestion;
	}

	/**
	 * A string flag, so callers test it with equals("1"); a missing value reads as "" and so as
	 * not a picture.
	 */
	public String getMessagePicId() {
		return messagePicId;
	}

	public void setMessagePicId(String messagePicId) {
		this.messagePicId = messagePicId;
	}

	public String getMessageContentParty() {
		return messageContentParty;
	}

	public void setMessageContentParty(String messageContentParty) {
		this.messageContentParty = messageContentParty;
	}

	public String getMessageImageId() {
		return messageImageId;
	}

	public void setMessageImageId(String messageImageId) {
		this.messageImageId = messageImageId;
	}

	public String getSendGroupId() {
		return sendGroupId;
	}

	public void setSendGroupId(String sendGroupId) {
		this.sendGroupId = sendGroupId;
	}

	public String getMessageContentType() {
		return messageContentType;
	}

	public void setMessageContentType(String messageContentType) {
		this.messageContentType = messageContentType;
	}
}
