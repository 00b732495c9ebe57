/*
 * A ViewPager that reports when a finger goes down on it and when the gesture ends, so an owner
 * can tell whether the user is touching the pager. dispatchTouchEvent updates the flag and
 * notifies the listener, then hands every event on to the normal pager handling, so paging itself
 * is unchanged.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BannerViewPager extends ViewPager {

    private boolean touching;
    private OnStateChangeListener stateChangeListener;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only down, up and cancel change the state; move and other actions pass straight through.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (stateChangeListener != null) {
                    stateChangeListener.onStateChanged(false);
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public OnStateChangeListener getOnStateChangeListener() {
        return stateChangeListener;
    }

    /**
     * Holds a single listener; setting another replaces it, and null stops the callbacks.
     */
    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.stateChangeListener = onStateChangeListener;
    }

    /**
     * 滑动状态改变监听
     */
    public interface OnStateChangeListener {
        void onStateChanged(boolean touching);
    }
}
