/*
 * Holds a single loading dialog in static fields. show builds it on the attached screen the first
 * time it runs, and hide drops it. attach must run before show for a screen. It hides any dialog
 * of an earlier screen and keeps the new screen only through a weak reference. show does nothing
 * when that screen is gone or closing.
 */
package com.elnedex.yuebaobao.nim.common.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;

import java.lang.ref.WeakReference;

/**
 * One loading dialog with a message over the screen a chat room is shown on (attach sets that
 * screen). show replaces the message of a dialog already up; hide takes it away.
 */
public final class LoadingHelper {

    /**
     * Weak, so a destroyed activity can be collected even while this class still refers to it.
     */
    private static WeakReference<Activity> screen = new WeakReference<>(null);
    private static AppCompatDialog dialog;
    private static TextView messageView;

    private LoadingHelper() {
    }

    public static void attach(Activity activity) {
        // Attaching the same screen again keeps a dialog that is already up.
        if (screen.get() != activity) {
            hide();
            screen = new WeakReference<>(activity);
        }
    }

    public static void show(String message) {
        Activity activity = screen.get();
        // Returns silently, with no dialog and no error, when the screen has been collected, is
        // finishing or is destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog == null) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.addView(new ProgressBar(activity));
            messageView = new TextView(activity);
            content.addView(messageView);
            // Built once and reused, so later calls to show only swap the text.
            dialog = new AppCompatDialog(activity, R.style.LoadingDialog);
            dialog.setContentView(content);
            dialog.setCanceledOnTouchOutside(false);
        }
        messageView.setText(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Nulled so that the next show builds a new dialog on whatever screen is attached then.
        dialog = null;
        messageView = null;
    }
}
