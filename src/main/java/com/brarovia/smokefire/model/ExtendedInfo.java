package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A group picture (IMGI id, IMG path).
 */
public class ExtendedInfo implements Serializable {

	private String imageId = "";
	private String image = "";

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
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
