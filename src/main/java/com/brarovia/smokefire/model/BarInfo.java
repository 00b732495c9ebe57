/*
 * Holds six strings describing a bar, set through the six-argument constructor or the setters and
 * read back through getters. SettingsStore.saveBarInfo copies all six into shared preferences
 * under its own keys. Being Serializable, the whole object can be passed wherever Java
 * serialization is used.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * 绑定的酒吧
 * 
 */
public final class BarInfo implements Serializable {
	private String barId;
	private String barName;
	private String barImg;
	private String distanceYou;
	private String remark;
	private String barAddress;

	/**
	 * Every field starts null, so readers must handle null until a setter runs.
	 */
	public BarInfo() {
		barId = null;
		distanceYou = null;
		barAddress = null;
		barName = null;
		barImg = null;
		remark = null;
	}

	/**
	 * 保存传入的六个值
	 */
	public BarInfo(String bar_Id, String distance_you, String bar_address, String bar_name, String bar_img, String remark) {
		// Arguments arrive as id, distance, address, name, image, remark, which differs from the
		// field declaration order, so callers must follow this order.
		this.barId = bar_Id;
		this.distanceYou = distance_you;
		this.barAddress = bar_address;
		this.barName = bar_name;
		this.barImg = bar_img;
		this.remark = remark;
	}

	public final String getBarId() {
		return barId;
	}

	public final void setBarId(String barId) {
		this.barId = barId;
	}

	public final String getDistanceYou() {
		return distanceYou;
	}

	public final void setDistanceYou(String distanceYou) {
		this.distanceYou = distanceYou;
	}

	public final String getBarAddress() {
		return barAddress;
	}

	public final void setBarAddress(String barAddress) {
		this.barAddress = barAddress;
	}

	public final String getBarName() {
		return barName;
	}

	public final void setBarName(String barName) {
		this.barName = barName;
	}

	public final String getBarImg() {
		return barImg;
	}

	public final void setBarImg(String barImg) {
		this.barImg = barImg;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

}
