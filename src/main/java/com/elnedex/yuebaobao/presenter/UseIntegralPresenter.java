/*
 * Supplies the score-spending list to PagedPresenter: page builds the request for a start offset,
 * fill normalises the list and returns its size, show hands it to the view, and failed resets the
 * view.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ScoreGiftApi;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;
import com.elnedex.yuebaobao.presenter.contract.UseIntegralView;

import rx.Observable;

/**
 * Pages through the score the user spent (score gifts).
 */
public class UseIntegralPresenter extends PagedPresenter<UseIntegralView, RespScoreCostList> {

    @Override
    protected Observable<RespScoreCostList> page(int start) {
        return ScoreGiftApi.getScoreCostList(start, ROWS);
    }

    @Override
    protected int fill(RespScoreCostList data) {
        // A null list becomes empty, and the size returned is the number of rows this page adds.
        data.scoreCostList = orEmpty(data.scoreCostList);
        return data.scoreCostList.size();
    }

    @Override
    protected void show(RespScoreCostList data, boolean refresh) {
        view.onDataLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Every failure stops both the refresh and the load-more indicator, because the refresh
        // flag is not looked at.
        view.stopRefreshing();
        view.loadMoreFailed();
        view.showNetworkError();
    }
}
