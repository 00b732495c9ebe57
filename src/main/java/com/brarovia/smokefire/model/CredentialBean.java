package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * The image server's answer to an upload: the big (BF) and small (SF) picture paths.
 */
public class CredentialBean implements Serializable {

	private String bigPath = "";
	private String smallPath = "";
	private String message = "";
	private String tap = "";

	public CredentialBean() {
	}

	public CredentialBean(String bigPath, String smallPath, String message, String tap) {
		this.bigPath = bigPath;
		this.smallPath = smallPath;
		this.message = message;
		this.tap = tap;
	}

	public String getBigPath() {
		return bigPath;
	}

	public void setBigPath(String bigPath) {
		this.bigPath = bigPath;
	}

	public String getSmallPath() {
		return smallPath;
	}

	public void setSmallPath(String smallPath) {
		this.smallPath = smallPath;
	}

	/** The big picture's path, as the upload handlers read it. */
	public String getToken() {
		return bigPath;
	}

	/** The small picture's path, as the upload handlers read it. */
	public String getSecret() {
		return smallPath;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTap() {
		return tap;
	}

	public void setTap(String tap) {
		this.tap = tap;
	}
}
