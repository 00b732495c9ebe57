/*
 * Maps the group picture's id and path onto BaseInfo's name and code, so the same object can be
 * handed to screens that take a BaseInfo.
 */
package com.brarovia.smokefire.model;

/**
 * A group picture (IMGI id, IMG path). It is a BaseInfo (name the picture id, code the path), the
 * picture type that the picture viewer and the big-image screen show.
 */
public class ExtendedInfo extends BaseInfo {

	public String getImageId() {
		return getName();
	}

	public void setImageId(String imageId) {
		setName(imageId);
	}

	/**
	 * Writes the path into code; read it back with getCode, as there is no getImage.
	 */
	public void setImage(String image) {
		setCode(image);
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreRank(String value) {
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreLevel(String value) {
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreScore(String value) {
	}
}
