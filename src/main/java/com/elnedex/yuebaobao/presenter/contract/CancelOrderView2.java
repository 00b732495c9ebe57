/*
 * Reports a plain cancel with a reason: progress brackets the request, a failure goes to onError
 * and a success to onCancelSuccess.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespCancelOrder;

/**
 * Cancelling an order with a reason.
 */
public interface CancelOrderView2 {
    void showProgress();

    void hideProgress();

    Context getContext();

    /** The cancel failed; message is the server's message. */
    void onError(Object message);

    void onCancelSuccess(RespCancelOrder result);
}
