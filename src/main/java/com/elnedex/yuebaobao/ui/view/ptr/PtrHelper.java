/*
 * Connects a PtrLayout to a scrolling view and a screen's listener. Every entry point goes through
 * attach, which sets the header, registers it for UI stages when it is a UIHandler, and installs a
 * PtrHandler that tests the given view's top and runs the refresh action. init, setup, initPtr and
 * bindRefresh differ only in how that action calls the listener.
 */
package com.elnedex.yuebaobao.ui.view.ptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;

/**
 * Wires a PtrLayout to the list or scroll view it refreshes.
 */
public class PtrHelper {

    /** Hears a pull-to-refresh. The screens name this step differently: each overrides one. */
    public interface PtrRefreshListener {
        /**
         * Each default calls the next, so overriding any one of them ends the chain there and
         * makes that method the refresh. With none overridden, a pull reaches
         * onLoadMoreTrigger(null) and nothing happens.
         */
        default void onRefresh() { refreshList(); }
        default void refreshList() { onPtrRefresh(); }
        default void onPtrRefresh() { onRefreshRequested(); }
        default void onRefreshRequested() { requestData(); }
        default void requestData() { refreshVideos(); }
        default void refreshVideos() { loadMore(); }
        /** Named so by one screen; reloads like the others. */
        default void loadMore() { loadVideoList(null); }
        default void loadVideoList(RecyclerView recyclerView) { onLoadMoreTrigger(recyclerView); }
        default void onLoadMoreTrigger(RecyclerView recyclerView) { }
        /** Not called by a pull; a screen may call it for its next page. */
        default void onPtrLoadMore() { }
    }

    /** Hears a pull-to-refresh of a list. */
    public interface PtrPullListener {
        void onRefresh(RecyclerView recyclerView);
    }

    private static void attach(PtrLayout ptr, View header, final View scrollable, final Runnable refresh) {
        if (header != null) {
            ptr.setHeaderView(header);
            if (header instanceof PtrFrame.UIHandler) {
                ptr.addUIHandler((PtrFrame.UIHandler) header);
            }
        }
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrame frame, View content, View headerView) {
                // The given view is tested rather than the frame's content argument, so a list
                // nested inside the content decides when a pull may start.
                return !scrollable.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrame frame) {
                refresh.run();
            }
        });
    }

    /** The list gets the layout manager; pulling it at its top calls listener.onRefresh(). */
    public static void init(PtrLayout ptr, View header, RecyclerView list, RecyclerView.LayoutManager layoutManager,
                            final PtrRefreshListener listener) {
        list.setLayoutManager(layoutManager);
        // A pull calls onRefresh, which runs down the default chain to whichever step the screen
        // overrides.
        attach(ptr, header, list, new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Like the other init, but the listener is handed the list itself.
     */
    public static void init(PtrLayout ptr, View header, final RecyclerView list, RecyclerView.LayoutManager layoutManager,
                            final PtrPullListener listener) {
        list.setLayoutManager(layoutManager);
        attach(ptr, header, list, new Runnable() {
            @Override
            public void run() {
                listener.onRefresh(list);
            }
        });
    }

    /**
     * Same as init with a PtrRefreshListener.
     */
    public static void setup(PtrLayout ptr, View header, RecyclerView list, RecyclerView.LayoutManager layoutManager,
                             PtrRefreshListener listener) {
        init(ptr, header, list, layoutManager, listener);
    }

    /** A page whose scroll view holds a banner: pulling at its top calls listener.onRefresh(). */
    public static void initPtr(Context context, PtrLayout ptr, View banner, View scrollView, final PtrRefreshListener listener) {
        // A new RefreshHeaderView is built on each call and becomes the header.
        attach(ptr, new RefreshHeaderView(context), scrollView, new Runnable() {
            @Override
            public void run() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Same as initPtr.
     */
    public static void bindRefresh(Context context, PtrLayout ptr, View banner, View scrollView, PtrRefreshListener listener) {
        initPtr(context, ptr, banner, scrollView, listener);
    }
}
