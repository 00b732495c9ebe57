/*
 * Turns epoch-millisecond times into display text and back with SimpleDateFormat in the China
 * locale. It also maps the weekday names of R.array.repetition_week to comma-separated day numbers
 * and back. A fresh formatter is built on every call, so no formatter state is shared between
 * calls or threads. Several public methods are other names that forward to format, parseToMillis
 * or the relative formatTime.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;

import com.elnedex.yuebaobao.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Formats and parses times (milliseconds since the epoch) and the repeat days of a week.
 */
public class DateUtils {

    /**
     * Millisecond spans used as the bucket thresholds of the relative formatTime.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** time in the pattern, e.g. "MM-dd HH:mm". */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatTime(long time, String pattern) { return format(time, pattern); }
    public static String formatDate(long time, String pattern) { return format(time, pattern); }

    /** How long ago time was: "刚刚", "5分钟前", "3小时前", "2天前", past a week its date. */
    public static String formatTime(long time) {
        // Integer division truncates: 150 minutes ago is 9,000,000 ms, and 9,000,000 / 3,600,000 =
        // 2 gives "2小时前". A time in the future makes ago negative, which is below MINUTE and shows
        // "刚刚".
        long ago = System.currentTimeMillis() - time;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        // Seven days or more ago falls back to an absolute date.
        return format(time, "yyyy-MM-dd");
    }

    /** The time text in the pattern as milliseconds; 0 if it does not parse. */
    public static long parseToMillis(String text, String pattern) {
        try {
            // A null text throws NullPointerException inside parse, which is caught below, so the
            // only failure value callers see is 0, and it cannot be told apart from the epoch
            // itself.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The day numbers (1 Monday .. 7 Sunday, as in R.array.repetition_week) of the named days,
     * in week order and joined by commas: ["周三", "周一"] gives "1,3".
     */
    public static String getWeekDayType(Context context, List<String> dayNames) {
        List<String> week = Arrays.asList(context.getResources().getStringArray(R.array.repetition_week));
        StringBuilder type = new StringBuilder();
        // Walking the week array rather than dayNames keeps the result in week order and drops
        // names the array lacks. A name repeated in dayNames still adds its number only once.
        for (int i = 0; i < week.size(); i++) {
            if (dayNames.contains(week.get(i))) {
                if (type.length() > 0) {
                    type.append(',');
                }
                // Positions are 0-based and day numbers 1-based, so index 0 becomes 1.
                type.append(i + 1);
            }
        }
        return type.toString();
    }

    /** The day names of the day numbers, joined by "、": "1,3" gives "周一、周三". */
    public static String getWeekDayText(Context context, String type) {
        String[] week = context.getResources().getStringArray(R.array.repetition_week);
        List<String> names = new ArrayList<>();
        // Blank or non-numeric pieces and numbers outside 1..week.length are skipped, so "1,x,9"
        // with seven names gives only the first name.
        for (String number : type.split(",")) {
            try {
                int day = Integer.parseInt(number.trim());
                if (day >= 1 && day <= week.length) {
                    names.add(week[day - 1]);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            if (text.length() > 0) {
                text.append('、');
            }
            text.append(name);
        }
        return text.toString();
    }

    public static long parse(String text, String pattern) { return parseToMillis(text, pattern); }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    /** When a user was last on, as " · 5分钟前" style text after the position. */
    public static String formatLoginTime(long time) { return time <= 0 ? "" : " · " + formatTime(time); }

    public static String formatDate(long time) { return formatTime(time); }

    /** Today's weekday in Chinese ("星期三"). */
    public static String getWeekDay() {
        // EEEE gives the full weekday name in the China locale, taken from the device clock and
        // time zone.
        return new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date());
    }
}
