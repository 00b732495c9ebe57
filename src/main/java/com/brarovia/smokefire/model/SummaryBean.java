package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A WeChat prepay order: title prepayid, summary partnerid, url timestamp, icon noncestr,
 * date appid.
 */
public class SummaryBean implements Serializable {

	private String title = "";
	private String summary = "";
	private String url = "";
	private String icon = "";
	private String date = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreHint(String value) {
	}
}
