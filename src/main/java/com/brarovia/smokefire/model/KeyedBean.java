/*
 * Holds a tag's two strings and gives tags a natural order for sorted collections.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A user tag: its id (TID) and text (TRS).
 */
public class KeyedBean implements Serializable, Comparable<KeyedBean> {

	private String label = "";
	private String key = "";

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/** Tags are kept in sorted sets (EditLableActivity), ordered by their id. */
	@Override
	public int compareTo(KeyedBean other) {
		// Orders by String.compareTo on label, so two tags with equal labels compare as 0 and a
		// sorted set keeps only one of them; a null label throws NullPointerException.
		return label.compareTo(other.label);
	}
}
