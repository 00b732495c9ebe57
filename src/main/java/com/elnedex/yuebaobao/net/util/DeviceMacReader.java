/*
 * Walks every network interface once, returning wlan0's address at once and otherwise the first
 * non-empty one seen; any exception, e.g. a SocketException from listing, gives null.
 */
package com.elnedex.yuebaobao.net.util;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Reads the hardware address of the Wi-Fi interface (wlan0), or of the first interface that has
 * one. Null when none can be read.
 */
public final class DeviceMacReader {

    private DeviceMacReader() {
    }

    public static byte[] read() {
        try {
            byte[] first = null;
            // getNetworkInterfaces may return null; Collections.list would then throw and the
            // catch below returns null.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                // The name match ignores case, so "WLAN0" also wins.
                if ("wlan0".equalsIgnoreCase(ni.getName())) {
                    return mac;
                }
                // Keeps the first candidate; later ones never replace it.
                if (first == null) {
                    first = mac;
                }
            }
            return first;
        } catch (Exception e) {
            return null;
        }
    }
}
