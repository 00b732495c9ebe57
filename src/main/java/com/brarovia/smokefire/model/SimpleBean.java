/*
 * Serializable holder of four string slots, value1, value2, value3 and value5, each with a getter
 * and setter.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;

public final class SimpleBean implements Serializable {
	private String value1;
	private String value2;
	private String value3;
	private String value5;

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

	/**
	 * This and noop2 keep nothing; there is no value4 or value6 field to receive the argument.
	 */
	public final void noop(String value6) {
	}

	public final void noop2(String a) {
	}

	public final void setValue3(String value3) {
		this.value3 = value3;
	}

	public final String getValue5() {
		return value5;
	}

	public final void setValue5(String value5) {
		this.value5 = value5;
	}

}
