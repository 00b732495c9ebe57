/*
 * Holds the launch-party form's ten values as strings under generic names, so the whole form
 * travels as one object. The ten-argument constructor takes them in field order, and each setter
 * and getter maps one field with no checks.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * The launch-party form as kept between visits: name the theme, nickname the start time,
 * avatar the end time, gender the place, birthday the cost, phone the picture path, email the
 * remark, address the bar id, city and remark the costs for men and women.
 */
public class ProfileBean implements Serializable {

	private String name = "";
	private String nickname = "";
	private String avatar = "";
	private String gender = "";
	/**
	 * Cost as text; a reader parses it, and the empty default is not a number.
	 */
	private String birthday = "";
	private String phone = "";
	private String email = "";
	private String address = "";
	private String city = "";
	private String remark = "";

	public ProfileBean() {
	}

	/**
	 * Arguments go positionally into the fields of the same name, so a caller must follow the
	 * meaning in the class note, e.g. the start time as the second argument (nickname) and the end
	 * time as the third (avatar).
	 */
	public ProfileBean(String name, String nickname, String avatar, String gender, String birthday, String phone, String email, String address, String city, String remark) {
		this.name = name;
		this.nickname = nickname;
		this.avatar = avatar;
		this.gender = gender;
		this.birthday = birthday;
		this.phone = phone;
		this.email = email;
		this.address = address;
		this.city = city;
		this.remark = remark;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
