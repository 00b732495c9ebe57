/*
 * Pages through diamond gift records for the paged base class. The gift type the screens use is
 * translated by apiGiftType before it is sent.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDiamondGiftList;
import com.elnedex.yuebaobao.presenter.contract.DiamondGiftView;

import rx.Observable;

/**
 * Pages through the diamond gifts the user received (gift type 0), sent (1) or both (2).
 */
public class DiamondGiftPresenter extends PagedPresenter<DiamondGiftView, RespDiamondGiftList> {

    private int giftType;

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    @Override
    protected Observable<RespDiamondGiftList> page(int start) {
        return WalletApi.getDiamondGifts(apiGiftType(giftType), start, ROWS);
    }

    @Override
    protected int fill(RespDiamondGiftList data) {
        data.diamondGiftList = orEmpty(data.diamondGiftList);
        return data.diamondGiftList.size();
    }

    @Override
    protected void show(RespDiamondGiftList data, boolean refresh) {
        view.onDataLoaded(data, refresh);
    }

    @Override
    protected void failed(boolean refresh) {
        // Refresh and load-more are both stopped on any failure, and a network error is shown.
        view.stopRefreshing();
        view.loadMoreFailed();
        view.showNetworkError();
    }

    /** The screens' gift type (0 received, 1 sent, 2 both) as the API's (0 both, 1 sent, 2 received). */
    static int apiGiftType(int giftType) {
        // Swaps 0 and 2 and passes everything else through: 0 is sent as 2, 2 as 0, 1 stays 1, and
        // for example 5 stays 5.
        return giftType == 0 ? 2 : giftType == 2 ? 0 : giftType;
    }
}
