/*
 * Builds, but does not show, an alert dialog with OK and Cancel buttons and an optional title; the
 * caller shows it. The Cancel button and a cancel by back or an outside tap both lead to the
 * listener's onCancel. So every way of closing without OK reports as cancel.
 */
package com.elnedex.yuebaobao.nim.common.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/** A yes/no question; the listener hears which was chosen. */
public final class ConfirmDialog {

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    private ConfirmDialog() {
    }

    /** cancelable: whether back or a tap outside may close it, which counts as cancel. */
    public static AlertDialog create(Context context, String title, String message, boolean cancelable,
                                     final ConfirmListener listener) {
        // The listener is called without a null check, so a null listener throws as soon as any
        // choice is made.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        listener.onCancel();
                    }
                });
        // An empty or null title leaves the dialog with only its message.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Only built here; nothing appears until the caller calls show on the result.
        return builder.create();
    }
}
