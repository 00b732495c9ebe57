/*
 * Feeds the paged score income list to a screen: pages arrive through onDataLoaded, stopRefreshing
 * ends a pull and loadMoreFailed marks a failed later page.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;

/**
 * A paged list of the score the user earned.
 */
public interface GetIntegralView {
    void stopRefreshing();

    void loadMoreFailed();

    void showNetworkError();

    Context getHostContext();

    void onDataLoaded(RespScoreIncomeList data, boolean isRefresh);
}
