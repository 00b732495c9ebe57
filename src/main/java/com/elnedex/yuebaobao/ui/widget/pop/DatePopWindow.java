/*
 * Builds the labels and millisecond values of a start-time list and hands them to OptionPopWindow,
 * which shows them and reports the pick. The earlier choice arrives as text and is parsed back to
 * a Long, so the matching slot can be marked.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;

import com.elnedex.yuebaobao.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks when a service starts: "现在" (20 minutes from now), then every half hour for three days.
 * The listener gets a view whose tag is the time in milliseconds (a Long).
 */
public class DatePopWindow extends OptionPopWindow {

    public interface OnDateSelectedListener extends DatePickListener {
    }

    private static final int DAYS = 3;

    /** selected: the time picked before, in milliseconds as text ("0" for none). */
    public DatePopWindow(Context context, OnDateSelectedListener listener, String selected) {
        super(context);
        Calendar time = Calendar.getInstance(Locale.CHINA);
        time.add(Calendar.MINUTE, 20);
        long end = time.getTimeInMillis() + DAYS * 24 * 3600 * 1000L;
        List<String> labels = new ArrayList<>();
        List<Long> values = new ArrayList<>();
        labels.add("现在");
        // The "现在" value keeps its seconds and milliseconds, because it is recorded before they
        // are zeroed.
        values.add(time.getTimeInMillis());
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // Rounds up to the next half hour strictly after the current time. For example, 10:07 plus
        // 20 minutes is 10:27; 27 % 30 = 27, so 3 minutes are added, giving 10:30. At exactly
        // 10:30 it adds 30 and gives 11:00. Slots then run until just under three days past the
        // "现在" time.
        time.add(Calendar.MINUTE, 30 - time.get(Calendar.MINUTE) % 30);
        while (time.getTimeInMillis() < end) {
            labels.add(DateUtils.format(time.getTimeInMillis(), "MM-dd HH:mm"));
            values.add(time.getTimeInMillis());
            time.add(Calendar.MINUTE, 30);
        }
        Long picked = null;
        try {
            // Text that is not a number, such as null or "", leaves picked null and marks nothing;
            // "0" parses but equals no slot.
            picked = Long.parseLong(selected);
        } catch (NumberFormatException ignored) {
        }
        setItems(labels, values, picked, listener);
    }
}
