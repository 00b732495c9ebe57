/*
 * Turns each byte into two hex digits and puts a colon before every byte but the first; an empty
 * array also gives an empty string.
 */
package com.elnedex.yuebaobao.net.util;

/**
 * Formats a hardware address as upper-case hex pairs joined by colons, e.g. "0A:1B:2C:3D:4E:5F".
 * No address gives an empty string.
 */
public final class MacFormatter {

    private MacFormatter() {
    }

    public static String format(byte[] mac) {
        if (mac == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            // b & 0xff makes the byte unsigned, so -1 prints as FF, not as a sign-extended value.
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
