/*
 * Feeds the paged diamond gift list to a screen: pages arrive through onDataLoaded, stopRefreshing
 * ends a pull and loadMoreFailed marks a failed later page.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespDiamondGiftList;

/**
 * A paged list of the diamond gifts the user sent or received.
 */
public interface DiamondGiftView {
    void stopRefreshing();

    void loadMoreFailed();

    void showNetworkError();

    Context getHostContext();

    void onDataLoaded(RespDiamondGiftList data, boolean isRefresh);
}
