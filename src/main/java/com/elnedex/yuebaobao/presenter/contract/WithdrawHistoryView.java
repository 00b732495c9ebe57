/*
 * Callbacks for the withdrawal history list, which also acts as the list adapter's load-more
 * listener. Reaching the end of the list calls onLoadMore, and the presenter answers with
 * showHistory, stopRefresh, stopLoadMore or showNetworkError.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;

/**
 * A paged list of withdrawal records; the list's end asks for the next page through onLoadMore.
 */
public interface WithdrawHistoryView extends BaseRecyclerAdapter.OnLoadMoreListener {
    /**
     * The RecyclerView argument is dropped, so implementers only write onLoadMore.
     */
    @Override
    default void onLoadMoreRequested(RecyclerView recyclerView) { onLoadMore(); }

    /** Asks the presenter for the next page. */
    void onLoadMore();

    void stopRefresh();

    void stopLoadMore();

    void showNetworkError();

    Context getContext();

    void showHistory(RespWithdrawHistory history, boolean isRefresh);
}
