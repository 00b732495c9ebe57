/*
 * A pull reaches requestData through onRefreshRequested, and two-name steps forward to one
 * another: onRefreshComplete calls finishRefresh, onLoadMoreComplete calls finishLoadMore, and
 * getViewContext falls back to getContext. A screen overrides either name of a step; overriding
 * the outer one skips the inner one entirely.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;

/**
 * A paged list of cash income records. The two screens showing it name the steps differently;
 * each overrides one name of each step. A pull asks for the first page through requestData.
 */
public interface IncomeHistoryView extends PtrHelper.PtrRefreshListener {
    @Override
    default void onRefreshRequested() { requestData(); }

    /** Asks the presenter for the first page. */
    default void requestData() { }

    default void onRefreshComplete() { finishRefresh(); }

    default void finishRefresh() { }

    default void onLoadMoreComplete() { finishLoadMore(); }

    default void finishLoadMore() { }

    void showNetworkError();

    Context getContext();

    default Context getViewContext() { return getContext(); }

    void showIncomeHistory(RespIncomeHistory resp, boolean isRefresh);
}
