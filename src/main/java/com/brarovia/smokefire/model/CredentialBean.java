/*
 * Wraps the two picture paths from an upload reply; there are no setters, so both are fixed at
 * construction.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * The image server's answer to an upload: the big (BF) and small (SF) picture paths. Its MSG and
 * TAP are not kept: the app reads neither.
 */
public class CredentialBean implements Serializable {

	private String bigPath = "";
	private String smallPath = "";

	/**
	 * message and tap are taken and dropped; a null path argument is stored as null, replacing the
	 * empty default.
	 */
	public CredentialBean(String bigPath, String smallPath, String message, String tap) {
		this.bigPath = bigPath;
		this.smallPath = smallPath;
	}

	public String getBigPath() {
		return bigPath;
	}

	public String getSmallPath() {
		return smallPath;
	}

	/** The big picture's path, as the upload handlers read it. */
	public String getToken() {
		return bigPath;
	}

	/** The small picture's path, as the upload handlers read it. */
	public String getSecret() {
		return smallPath;
	}
}
