package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Reports soft-keyboard visibility from height changes. Fires on every size change, including the
 * first layout, and ignores the listener's return value.
 */
public class ResizeLayout extends RelativeLayout {

    public interface OnResizeListener {
        boolean onKeyboardVisibilityChanged(boolean paramBoolean);
    }

    private OnResizeListener listener;

    public void setOnResizeListener(OnResizeListener paramOnResizeListener) {
        listener = paramOnResizeListener;
    }

    public ResizeLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (listener != null) {
            if (h < oldh + 60) {
                listener.onKeyboardVisibilityChanged(true);
            } else {
                listener.onKeyboardVisibilityChanged(false);
            }
        }
    }

}
