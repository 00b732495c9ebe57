/*
 * Lists score gifts page by page through PagedPresenter, filtered by giftType, which setGiftType
 * sets and page reads on every request.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.ScoreGiftApi;
import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;
import com.elnedex.yuebaobao.presenter.contract.ScoreGiftView;

import rx.Observable;

/**
 * Pages through the score gifts the user received (gift type 0), sent (1) or both (2).
 */
public class ScoreGiftPresenter extends PagedPresenter<ScoreGiftView, RespScorGiftList> {

    private int giftType;

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    @Override
    protected Observable<RespScorGiftList> page(int start) {
        // The gift type is mapped for the API by DiamondGiftPresenter.apiGiftType, the same
        // mapping the diamond gift list uses.
        return ScoreGiftApi.getScoreGiftList(DiamondGiftPresenter.apiGiftType(giftType), start, ROWS);
    }

    @Override
    protected int fill(RespScorGiftList data) {
        data.scoreGiftList = orEmpty(data.scoreGiftList);
        return data.scoreGiftList.size();
    }

    @Override
    protected void show(RespScorGiftList data, boolean refresh) {
        view.onDataLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Refresh and load more are both ended whichever failed, then the network error shows.
        view.stopRefreshing();
        view.loadMoreFailed();
        view.showNetworkError();
    }
}
