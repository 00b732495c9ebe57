/*
 * Supplies PagedPresenter with the cash income pages for the current type and shows each page in
 * an IncomeHistoryView.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.presenter.contract.IncomeHistoryView;

import rx.Observable;

/**
 * Pages through the cash income records of one type ("0" all, "1" orders, "2" red envelopes).
 */
public class InComePresenter extends PagedPresenter<IncomeHistoryView, RespIncomeHistory> {

    /**
     * Starts at "0" and is read on every page request, so a change takes effect on the next
     * refresh or load-more.
     */
    private String type = "0";

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only stores the type; nothing loads until loadFirstPage or loadNextPage.
     */
    public void requestIncome(String type) { setType(type); }

    public void loadFirstPage() { refresh(); }

    public void loadNextPage() { loadMore(); }

    @Override
    protected Observable<RespIncomeHistory> page(int start) {
        return WalletApi.getIncomeHistory(type, start, ROWS);
    }

    @Override
    protected int fill(RespIncomeHistory data) {
        // An absent list becomes empty, and its size is returned as the number of rows this page
        // added.
        data.incomeList = orEmpty(data.incomeList);
        return data.incomeList.size();
    }

    @Override
    protected void show(RespIncomeHistory data, boolean refresh) {
        view.showIncomeHistory(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Both indicators stop on any failure, whether it was a refresh or a load-more.
        view.onRefreshComplete();
        view.onLoadMoreComplete();
        view.showNetworkError();
    }
}
