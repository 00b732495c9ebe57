package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrderDetail;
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
        view.showLoading();
        request(OrderApi.getWriteOrderDetail(orderId), new Callback<RespWriteOrderDetail>() {
            @Override
            public void onSuccess(RespWriteOrderDetail data) {
                view.hideLoading();
                view.showOrderDetail(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.onError();
            }
        });
    }

    /** Grabs the order, which is for the skill serviceId. */
    public void acceptOrder(String serviceId) {
        view.showLoading();
        request(OrderApi.grabWriteOrder(orderId), new Callback<RespAcceptWriteOrder>() {
            @Override
            public void onSuccess(RespAcceptWriteOrder data) {
                view.hideLoading();
                view.onAcceptOrderSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.onError();
            }
        });
    }
}
