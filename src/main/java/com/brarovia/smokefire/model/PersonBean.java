/*
 * Holds a nearby user as nine strings that start empty, set one by one through the setters.
 * setIbi, setInp and setV accept their value and drop it, so a parser can call them without
 * storing anything.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A nearby user: uid, nickName, sex ("1" man, "2" woman), age, distanceYou, remark
 * (signature), timg (avatar path) and its size iw x ih; ibi, inp and v are not kept.
 */
public class PersonBean implements Serializable {

	private String uid = "";
	private String nickName = "";
	private String sex = "";
	private String age = "";
	private String distanceYou = "";
	private String remark = "";
	private String timg = "";
	/**
	 * Avatar width and height stay text, so a reader parses them, e.g. "640" and "480" give a 640
	 * by 480 image. The empty default would make Integer.parseInt throw NumberFormatException, so
	 * check for "" first.
	 */
	private String iw = "";
	private String ih = "";

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getDistanceYou() {
		return distanceYou;
	}

	public void setDistanceYou(String distanceYou) {
		this.distanceYou = distanceYou;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getTimg() {
		return timg;
	}

	public void setTimg(String timg) {
		this.timg = timg;
	}

	public String getIw() {
		return iw;
	}

	public void setIw(String iw) {
		this.iw = iw;
	}

	public String getIh() {
		return ih;
	}

	public void setIh(String ih) {
		this.ih = ih;
	}

	public void setIbi(String ibi) {
	}

	public void setInp(String inp) {
	}

	public void setV(String v) {
	}
}
