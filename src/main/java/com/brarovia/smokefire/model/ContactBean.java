/*
 * Holds three strings, set either one by one through the setters or together through the
 * five-argument constructor, which keeps only the first three.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A group member (PID id, PI picture, PN name).
 */
public class ContactBean implements Serializable {

	private String email = "";
	private String phone = "";
	private String name = "";

	public ContactBean() {
	}

	/**
	 * tag and note are accepted but dropped; name is the third argument, after email and phone.
	 */
	public ContactBean(String email, String phone, String name, String tag, String note) {
		this.email = email;
		this.phone = phone;
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreTag(String value) {
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreNote(String value) {
	}
}
