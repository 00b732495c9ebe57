/*
 * Drives the evaluation of an order: the order arrives through showOrderDetail, a submitted
 * evaluation through onEvaluateSuccess, and loading state comes from BasePresenter.Loading.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * Evaluating the other side of an order.
 */
public interface EvaluateView extends BasePresenter.Loading {
    Context getContext();

    void showOrderDetail(RespOrderDetail orderDetail);

    void onEvaluateSuccess(RespEvaluateAdd respEvaluateAdd);
}
