/*
 * Both calls use the stored orderId, so setOrderId must come first. Each sends one request and
 * sends failures to onError.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.presenter.contract.OrderDetailView3;

/**
 * A written order as a baby sees it, and grabbing it.
 */
public class WriteOrderDetailPresenter extends BasePresenter<OrderDetailView3> {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void loadOrderDetail() {
        request(view, OrderApi.getWriteOrderDetail(orderId), data -> view.showOrderDetail(data), () -> view.onError());
    }

    /** Grabs the order, which is for the skill serviceId. */
    public void acceptOrder(String serviceId) {
        // The grab request is sent with the order id alone.
        request(view, OrderApi.grabWriteOrder(orderId), data -> view.onAcceptOrderSuccess(data), () -> view.onError());
    }
}
