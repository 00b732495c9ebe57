package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.presenter.contract.VouchersView;

/**
 * The vouchers to pick from for an order; a code is exchanged for a new one.
 */
public class VouchersPresenter extends BasePresenter<VouchersView> {

    /** The user's usable vouchers. */
    public void loadVouchers() {
        view.showLoading();
        request(WalletApi.getVouchers("1"), new Callback<RespVoucherList>() {
            @Override
            public void onSuccess(RespVoucherList data) {
                view.hideLoading();
                view.showVoucherList(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.onRequestFailed();
            }
        });
    }

    public void exchangeVoucher(String code) {
        view.showLoading();
        request(WalletApi.exchangeVoucher(code), new Callback<RespRobberyOrder.VoucherListEntity>() {
            @Override
            public void onSuccess(RespRobberyOrder.VoucherListEntity data) {
                view.hideLoading();
                view.addVoucher(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.onRequestFailed();
            }
        });
    }
}
