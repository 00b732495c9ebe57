/*
 * Feeds the paged list of who gave the most 宝宝币 to a screen: pages arrive through onDataLoaded,
 * and a pull or a failed later page end through stopRefreshing and loadMoreFailed.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondList;

/**
 * Who gave the user the most 宝宝币 (diamond gifts), as a paged list.
 */
public interface GiftContributeView {
    void stopRefreshing();

    void loadMoreFailed();

    void showNetworkError();

    Context getHostContext();

    void onDataLoaded(RespIncomeDiamondList data, boolean isRefresh);
}
