/*
 * Callbacks for the score gift list: the refresh ends, a further page fails, a network error
 * state, and each page with a first-page flag.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;

/**
 * A paged list of the score gifts the user sent or received.
 */
public interface ScoreGiftView {
    void stopRefreshing();

    void loadMoreFailed();

    void showNetworkError();

    Context getHostContext();

    void onDataLoaded(RespScorGiftList data, boolean isRefresh);
}
