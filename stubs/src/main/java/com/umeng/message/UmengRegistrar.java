// Stand-in for the Umeng push SDK's UmengRegistrar: the device token given when push was enabled
// (see PushAgent), or "" while push is not enabled.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class UmengRegistrar {
    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(PushAgent.ENABLED, false) ? prefs.getString(PushAgent.TOKEN, "") : "";
    }
}
