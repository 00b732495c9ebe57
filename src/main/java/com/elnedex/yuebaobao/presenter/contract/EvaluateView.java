package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;

/**
 * Evaluating the other side of an order.
 */
public interface EvaluateView {
    void showLoading();

    void hideLoading();

    Context getContext();

    void showOrderDetail(RespOrderDetail orderDetail);

    void onEvaluateSuccess(RespEvaluateAdd respEvaluateAdd);
}
