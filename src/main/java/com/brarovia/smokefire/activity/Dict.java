/*
 * Holds the request field names and types that LookOtherInfoActivity uses, each as its own name.
 */
package com.brarovia.smokefire.activity;

/**
 * Request field names and types that LookOtherInfoActivity writes through this class. Each
 * constant holds its own name; getValue returns the value unchanged (nothing is decoded here).
 */
final class Dict {
	static final String TAP = "TAP";
	static final String TUID = "TUID";
	static final String TUITAG = "TUITAG";
	static final String MAI = "MAI";
	static final String TAP_RECEIVER_LOCATE = "TAP_RECEIVER_LOCATE";
	static final String TAP_RECEIVER_DETAILS = "TAP_RECEIVER_DETAILS";

	private Dict() {
	}

	/**
	 * Identity: the argument comes back as given.
	 */
	static String getValue(String value) {
		return value;
	}
}
