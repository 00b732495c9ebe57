/*
 * Serializable holder of seven string slots, value1 through value7, each reached only through its
 * own getter and setter; no method checks, converts or links one value to another, so every slot
 * stays null until set.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

public final class DetailBean2 implements Serializable {
	/**
	 * The numbered fields carry no meaning inside this class; what each holds is decided by the
	 * code that fills and reads it.
	 */
	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private String value6;
	private String value7;

	public final String getValue7() {
		return value7;
	}

	public final void setValue7(String value7) {
		this.value7 = value7;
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

	public final String getValue3() {
		return value3;
	}

	public final void setValue3(String value3) {
		this.value3 = value3;
	}

	public final String getValue4() {
		return value4;
	}

	public final void setValue4(String value4) {
		this.value4 = value4;
	}

	public final String getValue5() {
		return value5;
	}

	public final void setValue5(String value5) {
		this.value5 = value5;
	}

	public final String getValue6() {
		return value6;
	}

	public final void setValue6(String value6) {
		this.value6 = value6;
	}

}
