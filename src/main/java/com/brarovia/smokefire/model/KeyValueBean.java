/*
 * Two string fields, value and key, that start empty and are set by setters; ignoreHint discards
 * its argument.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * An account (ID) and its type (MT).
 */
public class KeyValueBean implements Serializable {

	private String value = "";
	private String key = "";

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreHint(String value) {
	}
}
