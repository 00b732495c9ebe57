/*
 * Keeps only the prepay id, in title. The other setters take the server's values and drop them, so
 * they can be called without storing anything, and only getTitle reads a value back.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A WeChat prepay order: title prepayid. The partnerid, timestamp, noncestr, appid and sign the
 * server sends are not kept: no payment service reads them here.
 */
public class SummaryBean implements Serializable {

	private String title = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSummary(String summary) {
	}

	public void setUrl(String url) {
	}

	public void setIcon(String icon) {
	}

	public void setDate(String date) {
	}

	public void ignoreHint(String value) {
	}
}
