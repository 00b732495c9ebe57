/*
 * Supplies PagedPresenter with pages of cash contributors; loadData starts with a refresh.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.presenter.contract.MineContributeView;

import rx.Observable;

/**
 * Pages through the users who paid the user the most cash income.
 */
public class MineContributePresenter extends PagedPresenter<MineContributeView, RespInComeList> {

    public void loadData() {
        refresh();
    }

    @Override
    protected Observable<RespInComeList> page(int start) {
        return WalletApi.getIncomeList(start, ROWS);
    }

    @Override
    protected int fill(RespInComeList data) {
        // A missing list is replaced with an empty one, and its size is returned as the number of
        // rows this page added.
        data.incomeList = orEmpty(data.incomeList);
        return data.incomeList.size();
    }

    @Override
    protected void show(RespInComeList data, boolean refresh) {
        view.onIncomeLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Every failure stops both indicators and shows the network error.
        view.stopRefresh();
        view.finishLoadMore();
        view.showNetworkError();
    }
}
