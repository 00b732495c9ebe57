/*
 * Static helpers around android.util.Base64: text to bytes, bytes to text, and a string through
 * its UTF-8 bytes. For example, encodeString("hi") gives "aGk=".
 */
package com.brarovia.smokefire.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 without line breaks, for keys, signatures and the text put in QR codes.
 */
public final class Base642 {

	/**
	 * Fixed to UTF-8, so the encoded text does not depend on the device's default charset.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private Base642() {
	}

	public static byte[] decode(String text) {
		// Input that is not valid Base64 makes android.util.Base64 throw IllegalArgumentException.
		return Base64.decode(text, Base64.NO_WRAP);
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** The UTF-8 bytes of the text, encoded; null for null. */
	public static String encodeString(String text) {
		return text == null ? null : encode(text.getBytes(UTF8));
	}
}
