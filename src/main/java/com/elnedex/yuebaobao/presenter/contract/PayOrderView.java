/*
 * Callbacks for paying an order: progress around the request, the pay-order answer, and an
 * Activity in addition to the Context.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.app.Activity;
import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;

/**
 * Paying an order from the balance, by WeChat or by Alipay.
 */
public interface PayOrderView {
    void showLoading();

    void hideLoading();

    /**
     * Empty unless a page overrides it, so pages that do not use this step need not implement it.
     */
    default void onDataLoaded(Object object) {
    }

    Context getContext();

    /**
     * Asked for alongside getContext, for the places where an Activity rather than any Context is
     * needed.
     */
    Activity getActivity();

    void onPayOrderLoaded(RespPayOrder resp);
}
