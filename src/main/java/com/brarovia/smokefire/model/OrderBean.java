/*
 * Holds one group under generic field names, as seven strings that start empty. It is filled
 * either by setters when a reply is parsed, or all at once by the ten-argument constructor when a
 * group is handed between screens. The three ignore methods discard their argument.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A group as the server lists it: total is the group id (GID), address its name (GName),
 * status its picture (GI), note the picture id (GIID), phone the remark, customerName the
 * creator (GCreater), orderId the creation time (GCT).
 */
public class OrderBean implements Serializable {

	private String customerName = "";
	private String orderId = "";
	/**
	 * Group picture path, not a state value.
	 */
	private String status = "";
	private String address = "";
	/**
	 * Group id, despite the name; compare it as text.
	 */
	private String total = "";
	private String phone = "";
	private String note = "";

	public OrderBean() {
	}

	/**
	 * A group passed between screens: its creation stamp, creator, remark, picture id, name,
	 * picture and id; level, member limit and member count are not kept (see the ignore methods).
	 */
	public OrderBean(String orderId, String customerName, String phone, String note, String level,
			String address, String status, String maxMembers, String total, String members) {
		// Arguments are taken by position and all are Strings, so a swapped pair still compiles.
		// For new OrderBean("t", "c", "r", "p", "lv", "n", "img", "max", "42", "m"), getTotal
		// returns "42" and getAddress "n", while "lv", "max" and "m" are dropped.
		this.orderId = orderId;
		this.customerName = customerName;
		this.phone = phone;
		this.note = note;
		this.address = address;
		this.status = status;
		this.total = total;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreHint(String value) {
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreDiscount(String value) {
	}

	/** The server sends this value; the app does not use it. */
	public void ignoreDetail(String value) {
	}
}
