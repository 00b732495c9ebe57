/*
 * Holds one transaction in three plain fields with a getter and setter each. The strings start
 * empty and count starts at 0, so an unfilled bean reads as an empty amount of type 0 at an empty
 * time.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A transaction: tag the amount (TMN), count its type (TMTID), name the time (TMT).
 */
public class StatBean implements Serializable {

	private String tag = "";
	private int count;
	private String name = "";

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreHint(String value) {
	}
}
