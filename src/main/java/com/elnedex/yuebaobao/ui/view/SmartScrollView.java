/*
 * Extends ScrollView to report scroll offsets, and arrival at the top or bottom edge, to two
 * optional listeners. onOverScrolled forwards every offset, records whether the scroll was clamped
 * at the top or the bottom, and then notifyScrollEdge calls the edge listener. Nested scroll start
 * and stop are passed on as a scrolling flag.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SmartScrollView extends ScrollView {

    /**
     * Both flags are rewritten on each over-scroll callback, and at most one is true at a time.
     */
    private boolean atTop = true;
    private boolean atBottom = false;

    private OnScrollEdgeListener scrollEdgeListener;
    private OnScrollChangeListener scrollChangeListener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(OnScrollEdgeListener listener) {
        scrollEdgeListener = listener;
    }

    public void setOnScrollChangeLisener(OnScrollChangeListener scrollChangeLisener) {
        this.scrollChangeListener = scrollChangeLisener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // Called for every offset, before the edge check.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(scrollX, scrollY);
        }

        // At offset 0 a clamp means the top was hit; anywhere else it means the bottom. For
        // example, scrollY 0 with clampedY true sets atTop.
        if (scrollY == 0) {
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }
        notifyScrollEdge();
    }

    /**
     * Runs on every callback that finds the view clamped at an edge, not only on arrival, so the
     * listener can be called repeatedly.
     */
    private void notifyScrollEdge() {
        if (atTop) {
            if (scrollEdgeListener != null) {
                scrollEdgeListener.onScrollToTop();
            }
        } else if (atBottom) {
            if (scrollEdgeListener != null) {
                scrollEdgeListener.onScrollToBottom();
            }
        }
    }

    /**
     * Reads the live offset instead of the flag, so it is correct even before any scroll callback
     * has arrived.
     */
    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        if (scrollChangeListener != null) {
            // The listener hears of the start before the parent class handles it, and of the stop
            // after.
            scrollChangeListener.onNestedScrollStateChanged(true);
        }
        return super.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        super.stopNestedScroll();
        if (scrollChangeListener != null) {
            scrollChangeListener.onNestedScrollStateChanged(false);
        }
    }

    public interface OnScrollEdgeListener {
        void onScrollToTop();

        void onScrollToBottom();
    }

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t);

        void onNestedScrollStateChanged(boolean isScrolling);
    }
}
