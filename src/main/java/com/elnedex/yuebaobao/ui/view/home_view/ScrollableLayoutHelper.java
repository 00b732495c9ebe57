/*
 * Finds the scrolling view of the page set as current and answers for it. isTop tells whether that
 * view can still scroll up, and smoothScrollBy forwards a fling to it. The page is asked for
 * getScrollView, then getRecyclerView, then getScrollTarget, and the first non-null result wins.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * Tells ScrollableLayout about the scrolling view of the page it shows: whether that view is at
 * its top, and hands it the rest of a fling.
 */
public class ScrollableLayoutHelper {

    /**
     * A page with a scrolling view. A page names the view under one of these methods; the
     * others keep returning null.
     */
    public interface ScrollableContainer {
        default View getScrollView() {
            return null;
        }

        default View getRecyclerView() {
            return null;
        }

        default View getScrollTarget() {
            return null;
        }
    }

    /** A page that loads its content in parts. */
    public interface LoadStateCallback extends ScrollableContainer {
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    private View scrollableView() {
        if (container == null) {
            return null;
        }
        View view = container.getScrollView();
        if (view == null) {
            view = container.getRecyclerView();
        }
        if (view == null) {
            view = container.getScrollTarget();
        }
        return view;
    }

    /** True when the page's view is scrolled to its top (or there is none). */
    public boolean isTop() {
        View view = scrollableView();
        // canScrollVertically(-1) is false when nothing is above. With no page or no view, the
        // outer layout is treated as at the top.
        return view == null || !view.canScrollVertically(-1);
    }

    /** Passes a fling on to the page's view. */
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View view = scrollableView();
        // RecyclerView and ScrollView take the velocity; AbsListView takes distance and duration.
        // Any other view, or none, ignores the fling.
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).smoothScrollBy(distance, duration);
        } else if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        }
    }
}
