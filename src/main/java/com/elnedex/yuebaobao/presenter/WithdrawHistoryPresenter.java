/*
 * Supplies PagedPresenter with the withdrawal records filtered by drawcashType. setDrawcashType
 * should come before loadData, whose refresh starts from the first page. Any failure resets both
 * indicators and shows a network error, whatever kind of load it was.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;
import com.elnedex.yuebaobao.presenter.contract.WithdrawHistoryView;

import rx.Observable;

/**
 * Pages through the withdrawal records of one type: 0 all, 1 money, 2 moved to the balance, 12 diamonds.
 */
public class WithdrawHistoryPresenter extends PagedPresenter<WithdrawHistoryView, RespWithdrawHistory> {

    /**
     * Stays 0 until it is set.
     */
    private int drawcashType;

    public void setDrawcashType(int drawcashType) {
        this.drawcashType = drawcashType;
    }

    /** The first page. */
    public void loadData() {
        refresh();
    }

    @Override
    protected Observable<RespWithdrawHistory> page(int start) {
        return WalletApi.getWithdrawHistory(drawcashType, start, ROWS);
    }

    @Override
    protected int fill(RespWithdrawHistory data) {
        // A null list becomes empty, and its size is the number of rows this page adds.
        data.drawcashList = orEmpty(data.drawcashList);
        return data.drawcashList.size();
    }

    @Override
    protected void show(RespWithdrawHistory data, boolean refresh) {
        view.showHistory(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // The refresh flag is ignored, so both indicators stop on any failure.
        view.stopRefresh();
        view.stopLoadMore();
        view.showNetworkError();
    }
}
