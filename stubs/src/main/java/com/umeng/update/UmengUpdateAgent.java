// Stand-in for the Umeng update SDK's UmengUpdateAgent: every check finds no update and says so
// (UpdateStatus.No) to the listener set, on the main thread; so no update dialog is ever shown and
// the network and delta settings change nothing.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    /**
     * No server is asked here; the Umeng agent checks online, so its listener may also get an
     * update or timeout.
     */
    public static void update(Context context) {
        final UmengUpdateListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onUpdateReturned(UpdateStatus.No, null);
                }
            });
        }
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setDialogListener(UmengDialogButtonListener dialogListener) {
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
