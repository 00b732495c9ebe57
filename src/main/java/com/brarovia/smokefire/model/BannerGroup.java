/*
 * Receives the four banner values the parser passes through its setters and drops each one, so an
 * instance carries no state and serializes empty.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A banner the server lists on a user's page (BID, BName, BI, BII). The app shows no banners,
 * so the values are not kept.
 */
public class BannerGroup implements Serializable {

	public void setBannerId(String bannerId) {
	}

	public void setBannerName(String bannerName) {
	}

	public void setBannerImage(String bannerImage) {
	}

	public void setBannerImageId(String bannerImageId) {
	}
}
