/*
 * Shows the followed users' dynamics: onRefreshBegin opens a load, pages arrive through
 * showDynamicList, and finishRefresh or loadMoreComplete closes it. Liking and paying for a
 * dynamic report back through onHeartDynamic and onPayDynamic.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespAttentionDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;

/**
 * The dynamics of the users one follows.
 */
public interface DynamicAttentionPresenterView {

    Context getViewContext();

    void onRefreshBegin();

    void showDynamicList(RespAttentionDynamicList respAttentionDynamicList, boolean isRefresh);

    void finishRefresh();

    void loadMoreComplete();

    void onLoadError();

    /** The list could not be loaded: the user may retry. */
    void onNetworkRetry();

    void onHeartDynamic(RespHeartDynamic respHeartDynamic);

    void onPayDynamic(RespPayDynamic respPayDynamic);
}
