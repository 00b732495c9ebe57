/*
 * Callbacks for the list of spent score: the refresh ends, a further page fails, a network error
 * state, and each page with a first-page flag.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;

/**
 * A paged list of the score the user spent.
 */
public interface UseIntegralView {
    void stopRefreshing();

    void loadMoreFailed();

    void showNetworkError();

    Context getHostContext();

    void onDataLoaded(RespScoreCostList data, boolean isRefresh);
}
