package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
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
        view.showLoading();
        request(OrderApi.getOrderDetail(orderId), new Callback<RespOrderDetail>() {
            @Override
            public void onSuccess(RespOrderDetail data) {
                view.hideLoading();
                view.showOrderDetail(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
            }
        });
    }

    public void acceptOrder() {
        view.showLoading();
        request(OrderApi.acceptOrder(orderId), new Callback<RespOrderDetail>() {
            @Override
            public void onSuccess(RespOrderDetail data) {
                view.hideLoading();
                view.onOrderAccepted(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
            }
        });
    }
}
