/*
 * Layout that infers soft keyboard visibility from its own bottom edge during layout and reports
 * it as codes to the listener set through setOnkbdStateListener.
 */
package com.brarovia.smokefire.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * 继承相对布局，当该布局一旦属于软键盘布局时，它可以监听到软键盘的状态
 *
 */
public class KeyboardLayout extends RelativeLayout {
	private static final String TAG = KeyboardLayout.class.getSimpleName();
	
    private boolean initialized;
    private boolean keyboardShown;
    private int maxBottom;
    private OnIndexSelectedListener listener;

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public KeyboardLayout(Context context) {
        super(context);
    }

    // reports -1 on first layout, -3 when the keyboard shows, -2 when it hides
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout records its bottom as the full height; later layouts raise maxBottom
        // when the view grows, so it holds the tallest bottom seen.
        if (!initialized) {
            initialized = true;
            maxBottom = bottom;
            if (listener != null) {
                listener.onIndexSelected(-1);
            }
        } else {
            maxBottom = maxBottom < bottom ? bottom:maxBottom;
        }
        // With maxBottom 1800, a layout whose bottom is 1000 counts as keyboard shown and reports
        // again on every such pass; only a bottom back at exactly 1800 with keyboardShown set
        // reports hidden, once, and clears the flag.
        if (initialized && maxBottom > bottom) {
            keyboardShown = true;
            if (listener != null) {
                listener.onIndexSelected(-3);
            }
            Log.w(TAG, "show keyboard.......");
        }
        if (initialized && keyboardShown && maxBottom == bottom) {
            keyboardShown = false;
            if (listener != null) {
                listener.onIndexSelected(-2);
            }
            Log.w(TAG, "hide keyboard.......");
        }
    
    }

    public void setOnkbdStateListener(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

}
