/*
 * Both requests show the loading indicator first, and on success or failure they run end, which
 * hides it and tells the view the request is over. Success then passes the response on.
 * getOrderDetail reads the id stored by setOrderId, so setOrderId must be called first.
 * completeOrder takes its id as an argument and ignores the stored one.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.OrderCompleteApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.presenter.contract.OrderDetailView;

/**
 * An order the user made: its detail, and confirming it was served.
 */
public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void getOrderDetail() {
        view.showLoading();
        request(OrderApi.getOrderDetail(orderId), new Callback<RespOrderDetail>() {
            @Override
            public void onSuccess(RespOrderDetail data) {
                end();
                view.showOrderDetail(data);
            }

            @Override
            public void onFail(String msg) {
                // The base callback's failure handling runs first, then end, so the view is
                // released on failure too.
                super.onFail(msg);
                end();
            }
        });
    }

    public void completeOrder(String orderId) {
        view.showLoading();
        request(OrderCompleteApi.completeOrder(orderId), new Callback<RespCompleteOrder>() {
            @Override
            public void onSuccess(RespCompleteOrder data) {
                end();
                view.onCompleteOrderSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                end();
            }
        });
    }

    private void end() {
        view.hideLoading();
        view.onRequestEnd();
    }
}
