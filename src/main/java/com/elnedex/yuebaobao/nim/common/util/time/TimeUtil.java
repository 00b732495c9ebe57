/*
 * Formats a message time measured against the current day. It uses the default time zone and
 * Chinese locale formats.
 */
package com.elnedex.yuebaobao.nim.common.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as a message list shows them.
 */
public class TimeUtil {

    /**
     * time (ms) as "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier this year,
     * "yyyy-MM-dd" before; abbreviate drops the hour from the last three.
     */
    public static String formatTime(long time, boolean abbreviate) {
        Calendar now = Calendar.getInstance(Locale.CHINA);
        Calendar then = Calendar.getInstance(Locale.CHINA);
        then.setTimeInMillis(time);
        // Midnight of today, the line between "today" and earlier.
        Calendar startOfToday = (Calendar) now.clone();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        long dayStart = startOfToday.getTimeInMillis();
        String pattern;
        // Any time from today's midnight on, a later one included, shows as hour and minute,
        // whatever abbreviate says.
        if (time >= dayStart) {
            pattern = "HH:mm";
        } else if (time >= dayStart - 24 * 3600 * 1000L) {
            return abbreviate ? "昨天" : "昨天 " + format(time, "HH:mm");
        } else if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = abbreviate ? "MM-dd" : "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return format(time, pattern);
    }

    private static String format(long time, String pattern) {
        // A new formatter on each call, since one SimpleDateFormat cannot be shared across
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
