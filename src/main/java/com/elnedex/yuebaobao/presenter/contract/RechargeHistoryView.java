/*
 * Callbacks for the recharge records: the refresh or load-more ends, a network error state, and
 * each page with a first-page flag.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;

/**
 * A paged list of money or diamond recharge records.
 */
public interface RechargeHistoryView {
    void stopRefresh();

    void stopLoadMore();

    void showNetworkError();

    /**
     * Supplies the Context the presenter uses.
     */
    Context getContext2();

    void onHistoryLoaded(RespRechargeHistory response, boolean isRefresh);
}
