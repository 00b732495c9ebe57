/*
 * Forwards named events, with or without string attributes, to Umeng's MobclickAgent. The other
 * methods are other names for the same two calls.
 */
package com.elnedex.yuebaobao.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Counts user actions (button taps, page entries) through Umeng analytics.
 */
public class EventTracker {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void trackEvent(Context context, String eventId) { onEvent(context, eventId); }
    public static void track(Context context, String eventId) { onEvent(context, eventId); }

    public static void onEventWithMap(Context context, String eventId, Map<String, String> values) {
        // The map is handed on as the event's attribute values, keyed by attribute name.
        MobclickAgent.onEvent(context, eventId, values);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) { onEventWithMap(context, eventId, values); }
}
