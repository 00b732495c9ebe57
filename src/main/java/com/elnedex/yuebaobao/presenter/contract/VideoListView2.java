/*
 * Callbacks for the all-videos list: each page with a first-page flag, the refresh or load-more
 * ends, and a no-data state.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;

/**
 * All videos, newest or most liked first.
 */
public interface VideoListView2 {

    Context getViewContext();

    void onVideoListLoaded(RespVideoList respVideoList, boolean isRefresh);

    void onRefreshDone();

    void onLoadMoreDone();

    void onNoData();
}
