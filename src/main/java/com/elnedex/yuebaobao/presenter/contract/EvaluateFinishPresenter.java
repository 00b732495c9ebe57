/*
 * Asks the server to share an order and passes the outcome to EvaluateFinishView: progress is
 * shown before the request, a success opens the voucher popup with the response, and a failure
 * calls onLoadError.
 */
package com.elnedex.yuebaobao.presenter.contract;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The page after an evaluation: sharing the order earns a voucher.
 */
public class EvaluateFinishPresenter extends BasePresenter<EvaluateFinishView> {

    public void requestShareOrder(String orderId) {
        view.showProgress();
        request(OrderApi.shareOrder(orderId), new Callback<RespShareOrder>() {
            @Override
            public void onSuccess(RespShareOrder data) {
                // Both outcomes hide the progress first, so the indicator is cleared whichever of
                // the two callbacks runs.
                view.hideProgress();
                view.showVoucherPopup(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideProgress();
                view.onLoadError();
            }
        });
    }
}
