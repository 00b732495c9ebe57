/*
 * Callbacks for the voucher picker: progress from BasePresenter.Loading, a failure state, the list
 * to pick from, and a voucher gained by exchanging a code.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * Picking a voucher for an order; a code can be exchanged for one.
 */
public interface VouchersView extends BasePresenter.Loading {
    void onRequestFailed();

    Context getContext();

    /**
     * Typed as RespRobberyOrder's voucher entity rather than taken from RespVoucherList.
     */
    void addVoucher(RespRobberyOrder.VoucherListEntity voucherEntity);

    void showVoucherList(RespVoucherList voucherList);
}
