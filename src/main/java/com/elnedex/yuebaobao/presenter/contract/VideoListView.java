/*
 * Callbacks for the paged video lists. Each step is a chain of defaults ending in an empty method,
 * so a screen overrides whichever link it uses, and calls made on earlier links fall through to
 * it. A step where no link is overridden does nothing.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;

/**
 * A paged list of videos: the user's own, or another user's (on their video page and on their
 * profile). The screens name the steps differently: each overrides one name of a step.
 */
public interface VideoListView {

    Context getContext();

    /**
     * Falls back to getContext.
     */
    default Context getHostContext() { return getContext(); }

    /** A page arrived; isRefresh for the first. */
    default void showVideoList(RespVideoList resp, boolean isRefresh) { onVideoListLoaded(resp, isRefresh); }
    default void onVideoListLoaded(RespVideoList resp, boolean isRefresh) { }

    /** The comment messages on the user's videos changed. */
    default void updateLatestComment(RespVideoList resp) { onVideoListUpdated(resp); }
    /**
     * Forwards onward, so when a screen overrides only onVideoListEmpty, a latest-comment update
     * also reaches that method.
     */
    default void onVideoListUpdated(RespVideoList resp) { onVideoListEmpty(resp); }
    default void onVideoListEmpty(RespVideoList resp) { }

    /** The first page failed: the pull ends. */
    default void finishRefresh() { onRefreshSuccess(); }
    default void onRefreshSuccess() { }

    /** A further page failed: loading more ends. */
    default void finishLoadMore() { onLoadMoreComplete(); }
    default void onLoadMoreComplete() { }

    default void showEmptyView() { onEmptyList(); }
    /**
     * A call to showEmptyView on a screen that overrides only showEmptyState passes through
     * onEmptyList and lands there.
     */
    default void onEmptyList() { showEmptyState(); }
    default void showEmptyState() { }
}
