/*
 * Holds a group's id, name and picture under the generic names name, value and unit, each starting
 * empty. ignoreTag and ignoreName discard their argument; in particular, ignoreName never changes
 * name, which only setName writes.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A group on a user's page: name is the group id (GID), value its name, unit its picture (GI).
 */
public class MetricBean implements Serializable {

	private String name = "";
	private String value = "";
	private String unit = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreTag(String value) {
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreName(String value) {
	}
}
