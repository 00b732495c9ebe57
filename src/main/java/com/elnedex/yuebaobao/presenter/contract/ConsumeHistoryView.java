/*
 * Feeds the paged spending history to a screen: each page arrives through onHistoryLoaded, and the
 * refresh and load-more indicators are ended separately.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;

/**
 * A paged list of money or diamond spending records.
 */
public interface ConsumeHistoryView {
    void stopRefresh();

    void stopLoadMore();

    void showNetworkError();

    Context getContext();

    void onHistoryLoaded(RespConsumeHistory response, boolean isRefresh);
}
