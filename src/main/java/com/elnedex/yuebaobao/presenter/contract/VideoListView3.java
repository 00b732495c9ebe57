/*
 * Callbacks for the followed users' videos: each page with a first-page flag, the refresh or
 * load-more ends, an empty state, and a dialog of users to follow.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;

/**
 * The videos of the users one follows; with none, users worth following.
 */
public interface VideoListView3 {

    Context getHostContext();

    void onVideoListLoaded(RespVideoList result, boolean isRefresh);

    void onRefreshDone();

    void onLoadMoreDone();

    void showEmptyState();

    void showRecommendDialog(RespRecommendUserVedio data);
}
