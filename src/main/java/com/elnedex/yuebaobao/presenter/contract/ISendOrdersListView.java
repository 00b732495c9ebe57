/*
 * Feeds the paged list of sent orders to a screen: pages arrive through onOrdersLoaded, and
 * stopping or completing an order reports back through updateOrderState with the row, the order id
 * and its new state.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespSendOrdersList;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The paged orders sent in one's chat room, which can be stopped or completed.
 */
public interface ISendOrdersListView extends BasePresenter.Loading {
    void finishRefresh();

    void finishLoadMore();

    void showEmptyView();

    Context getViewContext();

    void onOrdersLoaded(RespSendOrdersList sendOrdersList, boolean isRefresh);

    void updateOrderState(int position, String orderId, String orderState);
}
