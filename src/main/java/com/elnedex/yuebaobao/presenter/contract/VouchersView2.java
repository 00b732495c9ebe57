/*
 * Callbacks a voucher screen gets from its presenter: the loading lifecycle, a retry or
 * network-error state, each loaded page of vouchers, and the voucher that a successful exchange
 * returns.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;

/**
 * The user's vouchers; a code can be exchanged for one.
 */
public interface VouchersView2 {
    void onLoadStart();

    void onLoadSuccess();

    void onLoadComplete();

    /** Loading failed. */
    void onRetry();

    void showNetworkError();

    Context getContext();

    void onVouchersLoaded(RespVoucherList resp, boolean append);

    void onVoucherExchanged(RespRobberyOrder.VoucherListEntity item);
}
