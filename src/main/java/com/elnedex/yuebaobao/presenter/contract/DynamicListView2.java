/*
 * Shows the newest dynamics: pages arrive through onDynamicListLoaded, while
 * onLatestCommentsRefreshed is only for the unread-comment header. The end of a load is split into
 * onRefreshComplete, onLoadMoreFailed and onNoMoreData, and likes and payments report back
 * separately.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;

/**
 * The newest dynamics, headed by the comments the user has not read yet.
 */
public interface DynamicListView2 {

    Context getHostContext();

    void onDynamicListLoaded(RespDynamicList resp, boolean refresh);

    /** A new comment message arrived: the header of unread comments changes. */
    void onLatestCommentsRefreshed(RespDynamicList resp);

    void onRefreshComplete();

    void onLoadMoreFailed();

    void onNoMoreData();

    void onHeartResult(RespHeartDynamic heart);

    void onPayResult(RespPayDynamic payDynamic);

    /** The list could not be loaded: the user may retry. */
    void onRetryClick();

    void onEmptyActionClick();
}
