/*
 * Holds a picture's path and id as two strings that start empty, so an unfilled bean gives ""
 * rather than null. The setters store whatever they are given, null included.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A picture in a list: title its path (IMP), content its id (ISID).
 */
public class TitleBean implements Serializable {

	private String title = "";
	private String content = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreHint(String value) {
	}
}
