package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;

/**
 * Picking a voucher for an order; a code can be exchanged for one.
 */
public interface VouchersView {
    void showLoading();

    void hideLoading();

    void onRequestFailed();

    Context getContext();

    void addVoucher(RespRobberyOrder.VoucherListEntity voucherEntity);

    void showVoucherList(RespVoucherList voucherList);
}
