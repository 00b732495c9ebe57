/*
 * Sends one cancel request with progress shown, hides progress when it ends, and hands the view
 * either the response or the failure.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCancelOrder;
import com.elnedex.yuebaobao.presenter.contract.CancelOrderView2;

/**
 * Cancels an order with a reason: one not paid yet, or a paid one not yet served (refunded to the balance).
 */
public class CancelOrderPresenter2 extends BasePresenter<CancelOrderView2> {

    /** cancelType: CANCEL_TYPE_USER, CANCEL_TYPE_SERVICE (the baby refuses) or CANCEL_TYPE_MAKE (a written order). */
    public void cancelOrder(String orderId, String reason, String cancelType) {
        view.showProgress();
        request(OrderApi.cancelOrder(orderId, reason, cancelType), new Callback<RespCancelOrder>() {
            @Override
            public void onSuccess(RespCancelOrder data) {
                view.hideProgress();
                view.onCancelSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideProgress();
                // The view also gets msg after the base has toasted any non-empty reason; msg is
                // null when the server was not reached.
                view.onError(msg);
            }
        });
    }
}
