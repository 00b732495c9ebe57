/*
 * Callbacks for the serving baby's order detail: progress from BasePresenter.Loading, the loaded
 * detail, then the result of accepting the order.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * An order as the baby who serves it sees it, which the baby can accept.
 */
public interface OrderDetailView2 extends BasePresenter.Loading {
    Context getContext();

    void showOrderDetail(RespOrderDetail orderDetail);

    /**
     * result is passed as an Object, so the page gets no typed answer to accepting.
     */
    void onOrderAccepted(Object result);
}
