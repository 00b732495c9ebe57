/*
 * Shows the chosen dynamics: pages arrive through showDynamicList, the refresh and load-more
 * indicators end separately, and liking or paying for a dynamic reports back with the server's
 * response. Loading is shown and hidden around requests.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendDynamicList;

/**
 * The chosen (most liked and commented) dynamics.
 */
public interface DynamicListView {

    Context getViewContext();

    void showDynamicList(RespRecommendDynamicList respDynamicList, boolean isRefresh);

    void stopRefresh();

    void stopLoadMore();

    void onLoadError();

    void onHeartSuccess(RespHeartDynamic heart);

    void onPaySuccess(RespPayDynamic info);

    void showLoading();

    void hideLoading();
}
