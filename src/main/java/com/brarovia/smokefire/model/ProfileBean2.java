/*
 * Serializable holder of six string slots, value1 to value6, with paired getters and setters, plus
 * noop, noop2 and noop3, which accept a string and keep nothing.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

public final class ProfileBean2 implements Serializable {

	private String value1;
	private String value2;
	private String value3;
	private String value4;
	private String value5;
	private String value6;

	public final String getValue6() {
		return value6;
	}

	public final void setValue6(String value6) {
		this.value6 = value6;
	}

	/**
	 * Like noop2 and noop3, the body is empty, so the passed string is dropped and no getter can
	 * return it.
	 */
	public final void noop(String string) {
	}

	public final void noop2(String nickname) {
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

	public final void noop3(String instroTag) {
	}

	public final String getValue5() {
		return value5;
	}

	public final void setValue5(String value5) {
		this.value5 = value5;
	}

}
