/*
 * Holds one friend's fields as strings, each starting empty so a getter returns "" until a setter
 * stores something else. It is Serializable, so a whole record can be put in an Intent or Bundle.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A friend: name (NN), phone (the friend id), email (FS), city (FR), zip the age (AGE),
 * address the avatar (FI), remark the first letter of the name for sorting.
 */
public class RecordBean implements Serializable {

	/**
	 * Every field starts as an empty string rather than null. The setters do no checks, so a null
	 * that is set is returned as null.
	 */
	private String name = "";
	private String phone = "";
	private String email = "";
	private String city = "";
	private String zip = "";
	private String address = "";
	private String remark = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
