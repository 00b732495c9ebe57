/*
 * Formats a length in seconds as clock-style text.
 */
package com.elnedex.yuebaobao.nim.common.util.time;

import java.util.Locale;

public class TimeFormatter {

    /** A call length in seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        // For example, 3725 gives 1, 2 and 5, so "1:02:05"; 125 gives "02:05".
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
