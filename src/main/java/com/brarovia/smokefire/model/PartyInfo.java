/*
 * Adapts reply keys to DeviceBean: each setter named after a key stores its value in the matching
 * inherited field, so the parser can fill a party by key name while screens read the generic
 * getters. Only distanceYou and barId are extra fields of this class.
 */
package com.brarovia.smokefire.model;

/**
 * A party as SmokeFireUtils.parsePartyList reads it, under the reply's own keys (PID, CUID, ...):
 * the same party as DeviceBean, whose fields the keys fill.
 */
public class PartyInfo extends DeviceBean {

	private String distanceYou = "";
	private String barId = "";

	public String getValue1() {
		return getBrand();
	}

	/**
	 * Writes the party id into brand, which getValue1 and getBrand both return.
	 */
	public void setPartyId(String value) {
		setBrand(value);
	}

	public void setDistanceYou(String value) {
		distanceYou = value;
	}

	public String getDistanceYou() {
		return distanceYou;
	}

	/**
	 * Discards the value; no field holds it.
	 */
	public void setPc(String value) {
	}

	public void setWe(String value) {
		setModel(value);
	}

	public void setJc(String value) {
		setColor(value);
	}

	public void setRc(String value) {
		setSerial(value);
	}

	/**
	 * The bar address goes into version, not into a field named address; DeviceBean has no
	 * setAddress, so this overrides nothing.
	 */
	public void setAddress(String value) {
		setVersion(value);
	}

	public void setSb(String value) {
		setOwner(value);
	}

	public void setSbm(String value) {
		setRegion(value);
	}

	public void setRemark(String value) {
		setZone(value);
	}

	public void setCuid(String value) {
		setLevel(value);
	}

	public void setCuim(String value) {
		setGrade(value);
	}

	public void setCun(String value) {
		setRank(value);
	}

	public void setIp(String value) {
		setLabel(value);
	}

	public void setEd(String value) {
		setNote(value);
	}

	public void setBd(String value) {
		setSortKey(value);
	}

	public void setBarName(String value) {
		setSource(value);
	}

	public void setBarId(String value) {
		barId = value;
	}

	public String getBarId() {
		return barId;
	}

	public void setIjs(String value) {
		setTarget(value);
	}

	public void setWjc(String value) {
		setSubtitle(value);
	}

	public void setMjc(String value) {
		setTitle(value);
	}

	/**
	 * Discards the value, like setPc.
	 */
	public void setObj(String value) {
	}

	public void setMwaste(String value) {
		setMode(value);
	}

	public void setWwaste(String value) {
		setState(value);
	}

	public void setCiv(String value) {
		setExtra(value);
	}

	public void setCsex(String value) {
		setGroup(value);
	}
}
