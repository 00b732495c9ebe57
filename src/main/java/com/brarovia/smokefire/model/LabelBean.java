/*
 * Two string fields, label and note, that start empty and change only through setters; ignoreHint
 * drops whatever value it receives.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A tag the user can choose (TAA text, TAID id).
 */
public class LabelBean implements Serializable {

	private String label = "";
	private String note = "";

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreHint(String value) {
	}
}
