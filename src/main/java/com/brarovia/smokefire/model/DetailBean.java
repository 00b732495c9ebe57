/*
 * Holds five string fields that start empty and are filled only through setters, since the class
 * has just the implicit no-argument constructor. A getter therefore returns "" for any field the
 * parser never set, and null only if a setter was given null. ignoreExtra takes a value and
 * discards it, leaving every field unchanged.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A temporary group as the server lists it (GID, GName, GI picture, GCP, ETime end time).
 */
public class DetailBean implements Serializable {

	private String code = "";
	private String phone = "";
	private String email = "";
	private String name = "";
	private String address = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreExtra(String value) {
	}
}
