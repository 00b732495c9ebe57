/*
 * Both requests use the id stored by setOrderId, so it must be set before either call. They use
 * the request form that takes the view and pass only the success result on.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.presenter.contract.OrderDetailView2;

/**
 * An order the baby received: its detail, and taking it on.
 */
public class OrderDetailPresenter2 extends BasePresenter<OrderDetailView2> {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void getOrderDetail() {
        request(view, OrderApi.getOrderDetail(orderId), data -> view.showOrderDetail(data));
    }

    public void acceptOrder() {
        request(view, OrderApi.acceptOrder(orderId), data -> view.onOrderAccepted(data));
    }
}
