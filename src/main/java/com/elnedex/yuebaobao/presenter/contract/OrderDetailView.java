/*
 * Callbacks for the sender's order detail: progress around each request, the loaded detail, and
 * the answer to completing the order.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;

/**
 * An order as its sender sees it, which the sender can complete.
 */
public interface OrderDetailView {
    void showLoading();

    void hideLoading();

    void onRequestEnd();

    Context getContext();

    void showOrderDetail(RespOrderDetail resp);

    /**
     * ack is the server's answer to completing the order.
     */
    void onCompleteOrderSuccess(RespCompleteOrder ack);
}
