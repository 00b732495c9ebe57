/*
 * Callbacks for a written order's detail as a baby sees it: progress from BasePresenter.Loading,
 * the detail or an error, then the answer to grabbing the order.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrderDetail;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * A written order as a baby sees it, which the baby can grab.
 */
public interface OrderDetailView3 extends BasePresenter.Loading {
    void onError();

    Context getContext();

    void showOrderDetail(RespWriteOrderDetail respOrderDetail);

    /**
     * The answer to grabbing the written order.
     */
    void onAcceptOrderSuccess(RespAcceptWriteOrder respAcceptOrder);
}
