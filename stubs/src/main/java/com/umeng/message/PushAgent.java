// Stand-in for the Umeng push SDK's PushAgent: keeps whether push is enabled (in the app's
// preferences); enabling registers the device with a new random device token. No push arrives.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    static final String PREFS = "umeng_push";
    static final String ENABLED = "enabled";
    static final String TOKEN = "device_token";

    private static PushAgent instance;
    private final SharedPreferences prefs;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void enable() {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(ENABLED, true);
        if (!prefs.contains(TOKEN)) {
            // The token is made locally and set at once; the Umeng SDK gets it from its servers,
            // possibly later.
            editor.putString(TOKEN, UUID.randomUUID().toString().replace("-", ""));
        }
        editor.apply();
    }

    /** Push statistics of app starts are not kept. */
    public void onAppStart() {
    }
}
