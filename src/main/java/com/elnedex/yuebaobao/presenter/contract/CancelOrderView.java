/*
 * Reports a cancel-with-refund request: loading is shown and hidden around it, and a success hands
 * over the server's response.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyCancelOrder;

/**
 * Applying to cancel an order in service, with a refund cause and proof images.
 */
public interface CancelOrderView {
    void showLoading();

    void hideLoading();

    Context getContext();

    void onCancelSuccess(RespApplyCancelOrder cancelOrder);
}
