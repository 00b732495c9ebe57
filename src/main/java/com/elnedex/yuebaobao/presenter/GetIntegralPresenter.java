/*
 * Pages through the earned score records for the paged base class, which calls page, fill, show
 * and failed.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;
import com.elnedex.yuebaobao.presenter.contract.GetIntegralView;

import rx.Observable;

/**
 * Pages through the score the user earned (sign-in, tasks, gifts).
 */
public class GetIntegralPresenter extends PagedPresenter<GetIntegralView, RespScoreIncomeList> {

    @Override
    protected Observable<RespScoreIncomeList> page(int start) {
        return WalletApi.getScoreIncomeList(start, ROWS);
    }

    @Override
    protected int fill(RespScoreIncomeList data) {
        // A missing list becomes empty, so 0 is returned and the view never gets null.
        data.scoreIncomeList = orEmpty(data.scoreIncomeList);
        return data.scoreIncomeList.size();
    }

    @Override
    protected void show(RespScoreIncomeList data, boolean refresh) {
        view.onDataLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Refresh and load-more are stopped together on any failure, and a network error is shown.
        view.stopRefreshing();
        view.loadMoreFailed();
        view.showNetworkError();
    }
}
