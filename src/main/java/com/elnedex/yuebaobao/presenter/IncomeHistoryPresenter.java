/*
 * Supplies PagedPresenter with the 宝宝币 income pages of the chosen type and shows them in an
 * IncomeHistoryView2.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;
import com.elnedex.yuebaobao.presenter.contract.IncomeHistoryView2;

import rx.Observable;

/**
 * Pages through the 宝宝币 income records of one type (0 all, 12 gifts, 14 opened dynamics, 15 video rewards).
 */
public class IncomeHistoryPresenter extends PagedPresenter<IncomeHistoryView2, RespIncomeDiamondHistory> {

    /**
     * Defaults to 0 until set. It is sent as text, so setIncomeType(12) requests type "12".
     */
    private int incomeType;

    public void setIncomeType(int incomeType) {
        this.incomeType = incomeType;
    }

    @Override
    protected Observable<RespIncomeDiamondHistory> page(int start) {
        return WalletApi.getDiamondIncomeHistory(String.valueOf(incomeType), start, ROWS);
    }

    @Override
    protected int fill(RespIncomeDiamondHistory data) {
        // A missing list is replaced with an empty one, and its size is returned as the rows this
        // page added.
        data.incomeList = orEmpty(data.incomeList);
        return data.incomeList.size();
    }

    @Override
    protected void show(RespIncomeDiamondHistory data, boolean refresh) {
        view.showData(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // A failure stops both refresh and load-more, then shows the load error.
        view.stopRefresh();
        view.stopLoadMore();
        view.showLoadError();
    }
}
