/*
 * Serializable holder of five string slots, value1 to value5, written and read through paired
 * accessors with no checks or conversions.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

public final class ExtraBean implements Serializable {
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;

	public final String getValue5() {
		return value5;
	}

	public final void setValue5(String value5) {
		this.value5 = value5;
	}

	public final String getValue4() {
		return value4;
	}

	public final void setValue4(String value4) {
		this.value4 = value4;
	}

	public final String getValue1() {
		return value1;
	}

	public final void setValue1(String value1) {
		this.value1 = value1;
	}

	public final String getValue2() {
		return value2;
	}

	public final void setValue2(String value2) {
		this.value2 = value2;
	}

	/**
	 * No field is written here, so nothing passed in can be read back later.
	 */
	public final void noop(String value6) {
	}

	public final String getValue3() {
		return value3;
	}

	public final void setValue3(String value3) {
		this.value3 = value3;
	}


}
