/*
 * Guesses whether the soft keyboard is showing from changes in the height of this RelativeLayout,
 * and reports each guess to the one listener set through setOnResizeListener; the listener's
 * boolean result is ignored.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {

    public interface OnResizeListener {
        boolean onKeyboardVisibilityChanged(boolean visible);
    }

    private OnResizeListener listener;

    public void setOnResizeListener(OnResizeListener listener) {
        this.listener = listener;
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (listener != null) {
            // Shrinking, or growing by less than 60 px, counts as shown: a change from 1000 to 600
            // gives true, and a change from 600 to 1000 gives false.
            if (h < oldh + 60) {
                listener.onKeyboardVisibilityChanged(true);
            } else {
                listener.onKeyboardVisibilityChanged(false);
            }
        }
    }

}
