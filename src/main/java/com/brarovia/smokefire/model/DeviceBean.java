/*
 * Holds one party as twenty-two string fields, each starting as "" and set only through its
 * setter, so a field the reply lacks reads as empty rather than null. The generic field names
 * carry no meaning of their own; PartyInfo fills them from the reply's keys. Counts and costs such
 * as serial, subtitle, title, mode and state stay text, so a reader parses them: Integer.parseInt
 * on a serial of "12" gives 12 comments, but on the empty default it throws NumberFormatException,
 * so readers must allow for "". The three ignore methods discard their argument and leave the
 * matching fields untouched.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A party as the server lists it. brand is the party id (PID), level the creator's id (CUID),
 * grade and rank the creator's avatar and name (CUIM, CUN), source and version the bar's name
 * and address (BarN, AD), sortKey and note the start and end (BD, ED), model WE, color JC,
 * serial the number of comments (RC), owner and region SB and SBM, zone the remark, label "1"
 * while the user keeps it among the collected parties (IP), target IJS, subtitle and title the
 * numbers of women and men (WJC, MJC), mode and state the costs for men and women (MWASTE,
 * WWASTE), extra CIV, group the sex asked for (CSEX).
 */
public class DeviceBean implements Serializable {

	private String brand = "";
	private String model = "";
	private String color = "";
	private String serial = "";
	private String version = "";
	private String owner = "";
	private String region = "";
	private String zone = "";
	private String level = "";
	private String grade = "";
	private String rank = "";
	/**
	 * Compared as text, so the empty default does not equal "1".
	 */
	private String label = "";
	private String note = "";
	private String sortKey = "";
	private String source = "";
	private String target = "";
	private String subtitle = "";
	private String title = "";
	private String mode = "";
	private String state = "";
	private String extra = "";
	private String group = "";

	public String getBrand() {
		return brand;
	}

	/**
	 * Party id; PartyInfo.getValue1 and setPartyId read and write this same field.
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSerial() {
		return serial;
	}

	/**
	 * Comment count as text, written by PartyInfo.setRc.
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getVersion() {
		return version;
	}

	/**
	 * PartyInfo.setAddress routes the bar address here, while ignoreVersion drops its value
	 * without touching this field.
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getLevel() {
		return level;
	}

	/**
	 * Creator's id, written by PartyInfo.setCuid; ignoreLevel leaves it unchanged.
	 */
	public void setLevel(String level) {
		this.level = level;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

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

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getState() {
		return state;
	}

	/**
	 * Cost for women, written by PartyInfo.setWwaste; ignoreState leaves it unchanged.
	 */
	public void setState(String state) {
		this.state = state;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreVersion(String value) {
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreLevel(String value) {
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreState(String value) {
	}
}
