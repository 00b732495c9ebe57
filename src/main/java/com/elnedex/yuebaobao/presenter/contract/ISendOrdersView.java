/*
 * Drives the order-sending screen: the service tags to choose from arrive through
 * onServiceTagsLoaded, a sent order through onSendOrdersSuccess, and progress is shown and hidden
 * around requests.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrders;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;

/**
 * Sending an order in one's chat room.
 */
public interface ISendOrdersView {
    void showProgress();

    void hideProgress();

    Context getViewContext();

    /** A request ended without a result to show. */
    void onIgnoredResult(Object entity);

    void onSendOrdersSuccess(RespSendOrders entity);

    void onServiceTagsLoaded(RespServiceTagInfo data);
}
