/*
 * Moves its content down with the finger and decides on release whether that starts a refresh.
 * onInterceptTouchEvent takes over a downward drag once it passes the touch slop and canPull
 * allows it. onTouchEvent then calls follow for each move and, on up or cancel, either snaps to
 * the header's height and begins a refresh or snaps back to 0. Header UIHandlers hear prepare,
 * position, begin, complete and reset in that order. refreshComplete must be called to end a
 * refresh, since until then no new pull starts.
 */
package com.elnedex.yuebaobao.ui.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh container: pulling its content down past the header's height starts a
 * refresh (PtrHandler.onRefreshBegin), refreshComplete puts it back. The header follows the pull
 * and hears the stages through UIHandler.
 */
public class PtrFrame extends FrameLayout {

    /** Decides whether a pull may start and runs the refresh. */
    public interface PtrHandler {
        boolean checkCanDoRefresh(PtrFrame frame, View content, View header);

        void onRefreshBegin(PtrFrame frame);
    }

    /** A header's view of the stages of a pull. */
    public interface UIHandler {
        void onUIReset(PtrFrame frame);

        void onUIRefreshPrepare(PtrFrame frame);

        /** percent: pulled distance over the header's height. */
        void onUIPositionChange(PtrFrame frame, float percent);

        void onUIRefreshBegin(PtrFrame frame);

        void onUIRefreshComplete(PtrFrame frame);
    }

    private static final int ANIMATION_MS = 200;

    /**
     * Each notify loop iterates over a copy, so a handler may add another handler during a
     * callback without a ConcurrentModificationException.
     */
    private final List<UIHandler> uiHandlers = new ArrayList<>();
    private final int touchSlop;
    private View headerView;
    private PtrHandler ptrHandler;
    private boolean refreshing;
    private boolean refreshEnabled = true;
    private boolean dragging;
    private boolean disallowIntercept;
    private float downY;
    /**
     * The current pull distance in px, as last set by follow or moveTo. It is compared with the
     * header height on release.
     */
    private float offset;

    public PtrFrame(Context context) {
        this(context, null);
    }

    public PtrFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        if (header != null) {
            // Added at index 0 so it lies under the content. It stays invisible until the content
            // is pulled down.
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header.setVisibility(INVISIBLE);
        }
    }

    /** The first child that is not the header. */
    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public void addUIHandler(UIHandler handler) {
        // Null and repeated handlers are ignored, so each handler hears every stage once.
        if (handler != null && !uiHandlers.contains(handler)) {
            uiHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        // Does nothing while a refresh runs, when refreshing is off, or without a PtrHandler,
        // which beginRefresh needs.
        if (refreshing || !refreshEnabled || ptrHandler == null) {
            return;
        }
        for (UIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshPrepare(this);
        }
        moveTo(headerHeight());
        beginRefresh();
    }

    /** Whether pulling (and autoRefresh) may start refreshes. */
    public void setAutoRefresh(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void startRefresh() {
        autoRefresh();
    }

    /** Ends the running refresh and moves the content back. */
    public void refreshComplete() {
        // Guarded so that extra calls to refreshComplete, stopRefresh or finishRefresh after the
        // end do nothing.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        for (UIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshComplete(this);
        }
        // The header turns invisible at once here while the content slides back over 200 ms.
        moveTo(0);
        for (UIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIReset(this);
        }
    }

    public void stopRefresh() {
        refreshComplete();
    }

    public void finishRefresh() {
        refreshComplete();
    }

    private void beginRefresh() {
        refreshing = true;
        for (UIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIRefreshBegin(this);
        }
        // Handlers hear the begin first, so the header shows its refreshing state before the
        // refresh work starts.
        ptrHandler.onRefreshBegin(this);
    }

    private int headerHeight() {
        if (headerView == null) {
            return 0;
        }
        int h = headerView.getMeasuredHeight();
        // Before the header is measured its height is 0, so 56 dp is used instead; for example, at
        // density 3 that is 168 px.
        return h > 0 ? h : (int) (56 * getResources().getDisplayMetrics().density);
    }

    private void moveTo(float y) {
        offset = y;
        View content = getContentView();
        if (content != null) {
            content.animate().translationY(y).setDuration(ANIMATION_MS).start();
        }
        if (headerView != null) {
            headerView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
            // The header sits one header height above the content's top edge, so it is fully shown
            // once y reaches that height.
            headerView.animate().translationY(y - headerHeight()).setDuration(ANIMATION_MS).start();
        }
    }

    private void follow(float y) {
        offset = y;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(y);
        }
        if (headerView != null) {
            headerView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(y - headerHeight());
        }
        // For example, offset 50 with a 100 px header gives 0.5, and a pull past the height goes
        // over 1. With no header the percent is 0.
        float percent = headerHeight() == 0 ? 0 : y / headerHeight();
        for (UIHandler h : new ArrayList<>(uiHandlers)) {
            h.onUIPositionChange(this, percent);
        }
    }

    /** While set, a child handles its own drags and no pull starts. */
    public void setDisallowIntercept(boolean disallow) {
        disallowIntercept = disallow;
    }

    private boolean canPull() {
        return refreshEnabled && !refreshing && !disallowIntercept && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, getContentView(), headerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move beyond the slop, and one that canPull allows, starts a
                // drag. From then on this returns true, and the later events of the gesture come
                // here.
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    for (UIHandler h : new ArrayList<>(uiHandlers)) {
                        h.onUIRefreshPrepare(this);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows half the finger's travel and never goes above 0. For
                // example, with a 100 px header a 240 px drag gives offset 120, so release begins
                // a refresh; a 180 px drag gives 90 and snaps back.
                follow(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight()) {
                    moveTo(headerHeight());
                    beginRefresh();
                } else {
                    moveTo(0);
                    for (UIHandler h : new ArrayList<>(uiHandlers)) {
                        h.onUIReset(this);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
