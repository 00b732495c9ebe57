/*
 * Tracks soft keyboard visibility by putting its own listener on a ResizeLayout in start. That
 * listener records each change in showing and forwards it to the caller's listener while the
 * helper is enabled. setListener works before or after start, because the installed listener reads
 * the field on each change. stop removes the listener and resets showing; release also drops the
 * activity, layout and listener, after which start and hideKeyboard do nothing.
 */
package com.elnedex.yuebaobao.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.elnedex.yuebaobao.ui.view.ResizeLayout;

/**
 * Follows the soft keyboard through a ResizeLayout's size changes, between start and stop, and
 * hands each change on to the listener; isShowing tells whether it is up.
 */
public class KeyboardHelper {

    private Activity activity;
    private ResizeLayout layout;
    private ResizeLayout.OnResizeListener listener;
    private boolean showing;
    private boolean enabled = true;

    public KeyboardHelper(Activity activity, ResizeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public KeyboardHelper(Context context, ResizeLayout layout) {
        // A context that is not an Activity leaves activity null, so hideKeyboard has no effect
        // for this helper.
        this(context instanceof Activity ? (Activity) context : null, layout);
    }

    public void setListener(ResizeLayout.OnResizeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (layout == null) {
            return;
        }
        layout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
            @Override
            public boolean onKeyboardVisibilityChanged(boolean visible) {
                showing = visible;
                // showing is updated first either way. The result is the caller listener's answer,
                // or false when the helper is disabled or has no listener.
                return enabled && listener != null && listener.onKeyboardVisibilityChanged(visible);
            }
        });
    }

    /** While disabled the keyboard is still followed, but its changes are not handed on. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void init() {
        start();
    }

    public void stop() {
        if (layout != null) {
            layout.setOnResizeListener(null);
        }
        // Reset because no change reaches the helper once the listener is gone, so a true value
        // would otherwise stay.
        showing = false;
    }

    public void release() {
        stop();
        layout = null;
        activity = null;
        listener = null;
    }

    public void destroy() {
        release();
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isKeyboardShowing() {
        return showing;
    }

    /** Puts the keyboard away. */
    public void hideKeyboard() {
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    public void hide() { hideKeyboard(); }
    public void hidePanel() { hideKeyboard(); }
}
