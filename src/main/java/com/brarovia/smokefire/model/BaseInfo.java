/*
 * Holds a picture's id and path as two strings that start empty, so a bean built with the
 * no-argument constructor reads "" rather than null until a setter fills it.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

/**
 * A picture as the server lists it: name is the picture id (TIID), code its path (PATH).
 */
public class BaseInfo implements Serializable {

	private String name = "";
	private String code = "";

	public BaseInfo() {
	}

	public BaseInfo(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
