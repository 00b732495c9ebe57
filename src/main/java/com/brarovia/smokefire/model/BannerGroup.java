package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A banner the server lists on a user's page (BID, BName, BI, BII).
 */
public class BannerGroup implements Serializable {

	private String bannerId = "";
	private String bannerName = "";
	private String bannerImage = "";
	private String bannerImageId = "";

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public String getBannerName() {
		return bannerName;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

	public String getBannerImage() {
		return bannerImage;
	}

	public void setBannerImage(String bannerImage) {
		this.bannerImage = bannerImage;
	}

	public String getBannerImageId() {
		return bannerImageId;
	}

	public void setBannerImageId(String bannerImageId) {
		this.bannerImageId = bannerImageId;
	}
}
