package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.widget.TextView;

/**
 * Builds the app's message dialogs. The create and show methods that return a dialog leave showing
 * it to the caller; the two-argument show methods show a tip at once. A null listener just closes
 * the dialog.
 */
public class DialogUtils {

    private static AlertDialog build(Context context, String title, CharSequence message, String positive,
                                     DialogInterface.OnClickListener positiveListener, String negative,
                                     DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        return builder.create();
    }

    // ----- two buttons -----

    public static AppCompatDialog createConfirmDialog(Context context, String message, String ok, String cancel,
                                                      DialogInterface.OnClickListener okListener,
                                                      DialogInterface.OnClickListener cancelListener) {
        return build(context, null, message, ok, okListener, cancel, cancelListener);
    }

    public static AppCompatDialog createConfirmDialog(Context context, String title, String message, String ok,
                                                      String cancel, DialogInterface.OnClickListener okListener,
                                                      DialogInterface.OnClickListener cancelListener) {
        return build(context, title, message, ok, okListener, cancel, cancelListener);
    }

    public static AppCompatDialog createDialog(Context context, String message, String ok, String cancel,
                                               DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
        return createConfirmDialog(context, message, ok, cancel, okListener, cancelListener);
    }

    public static AppCompatDialog createDialog(Context context, String title, String message, String ok, String cancel,
                                               DialogInterface.OnClickListener okListener,
                                               DialogInterface.OnClickListener cancelListener) {
        return createConfirmDialog(context, title, message, ok, cancel, okListener, cancelListener);
    }

    public static AppCompatDialog showConfirmDialog(Context context, String message, String ok, String cancel,
                                                    DialogInterface.OnClickListener okListener,
                                                    DialogInterface.OnClickListener cancelListener) {
        return createConfirmDialog(context, message, ok, cancel, okListener, cancelListener);
    }

    public static AppCompatDialog showConfirmDialog(Context context, String title, String message, String ok,
                                                    String cancel, DialogInterface.OnClickListener okListener,
                                                    DialogInterface.OnClickListener cancelListener) {
        return createConfirmDialog(context, title, message, ok, cancel, okListener, cancelListener);
    }

    /** Two buttons with a picture above the message (iconRes). */
    public static AppCompatDialog showConfirmDialog(Context context, String title, String message, String ok,
                                                    String cancel, int iconRes,
                                                    DialogInterface.OnClickListener okListener,
                                                    DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = build(context, title, message, ok, okListener, cancel, cancelListener);
        dialog.setIcon(iconRes);
        return dialog;
    }

    public static AppCompatDialog showTitledConfirmDialog(Context context, String title, String message, String ok,
                                                          String cancel, DialogInterface.OnClickListener okListener,
                                                          DialogInterface.OnClickListener cancelListener) {
        return createConfirmDialog(context, title, message, ok, cancel, okListener, cancelListener);
    }

    public static AppCompatDialog showDialog(Context context, String message, String ok, String cancel,
                                             DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener cancelListener) {
        return createConfirmDialog(context, message, ok, cancel, okListener, cancelListener);
    }

    public static AppCompatDialog showDialog(Context context, String title, String message, String ok, String cancel,
                                             DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener cancelListener) {
        return createConfirmDialog(context, title, message, ok, cancel, okListener, cancelListener);
    }

    public static AppCompatDialog show(Context context, String message, String cancel, String ok,
                                       DialogInterface.OnClickListener cancelListener,
                                       DialogInterface.OnClickListener okListener) {
        return build(context, null, message, ok, okListener, cancel, cancelListener);
    }

    public static AppCompatDialog show(Context context, String title, String message, String cancel, String ok,
                                       DialogInterface.OnClickListener cancelListener,
                                       DialogInterface.OnClickListener okListener) {
        return build(context, title, message, ok, okListener, cancel, cancelListener);
    }

    // ----- one button -----

    public static AppCompatDialog createDialog(Context context, String message, String button,
                                               DialogInterface.OnClickListener listener) {
        return build(context, null, message, button, listener, null, null);
    }

    public static AppCompatDialog createAlertDialog(Context context, String message, String button,
                                                    DialogInterface.OnClickListener listener) {
        return createDialog(context, message, button, listener);
    }

    public static AppCompatDialog createTipDialog(Context context, String message, String button,
                                                  DialogInterface.OnClickListener listener) {
        return createDialog(context, message, button, listener);
    }

    public static AppCompatDialog createMessageDialog(Context context, String message, String button,
                                                      DialogInterface.OnClickListener listener) {
        return createDialog(context, message, button, listener);
    }

    public static AppCompatDialog showDialog(Context context, String message, String button,
                                             DialogInterface.OnClickListener listener) {
        return createDialog(context, message, button, listener);
    }

    public static AppCompatDialog createTitledDialog(Context context, String title, String message, String button,
                                                     DialogInterface.OnClickListener listener) {
        return build(context, title, message, button, listener, null, null);
    }

    /**
     * Titled one-button dialog whose message is laid out with the given Gravity (e.g. 3, LEFT, for
     * a list of lines).
     */
    public static AppCompatDialog showDialog(Context context, String title, String message, String button,
                                             int messageGravity, DialogInterface.OnClickListener listener) {
        return textDialog(context, title, message, button, messageGravity, 10, 0, listener);
    }

    /** Titled one-button dialog: 20 dp beside the message, topSpace dp above it, lineSpace dp between its lines. */
    private static AlertDialog textDialog(Context context, String title, String message, String button, int gravity,
                                          int topSpace, int lineSpace, DialogInterface.OnClickListener listener) {
        float dp = context.getResources().getDisplayMetrics().density;
        TextView messageView = new TextView(context);
        messageView.setPadding((int) (20 * dp), (int) (topSpace * dp), (int) (20 * dp), 0);
        messageView.setGravity(gravity);
        messageView.setLineSpacing(lineSpace * dp, 1f);
        messageView.setText(message);
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(messageView)
                .setPositiveButton(button, listener)
                .create();
    }

    // ----- tips shown at once -----

    public static void show(Context context, String message) {
        build(context, null, message, context.getString(android.R.string.ok), null, null, null).show();
    }

    public static void showTipDialog(Context context, String message) { show(context, message); }
    public static void showMessage(Context context, String message) { show(context, message); }

    public static AppCompatDialog createSingleButtonDialog(Context context, String title, String message, String button,
                                                          DialogInterface.OnClickListener listener) {
        return createTitledDialog(context, title, message, button, listener);
    }

    /**
     * Titled one-button dialog, centred message: titleSpace dp above the message, lineSpace dp
     * between its lines, the button in buttonColor.
     */
    public static AppCompatDialog createSingleButtonDialog(Context context, String title, String message, String button,
                                                          final int buttonColor, int titleSpace, int lineSpace,
                                                          DialogInterface.OnClickListener listener) {
        final AlertDialog dialog = textDialog(context, title, message, button, android.view.Gravity.CENTER,
                titleSpace, lineSpace, listener);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(buttonColor);
            }
        });
        return dialog;
    }
}
