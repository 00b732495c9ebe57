/*
 * Loads the usable vouchers and exchanges codes, driving the view's loading states by hand. Each
 * call starts with onLoadStart, and each reply calls onLoadComplete before anything else. Neither
 * handler checks whether the view is still attached.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.presenter.contract.VouchersView2;

/**
 * The user's usable vouchers; a code is exchanged for a new one.
 */
public class VouchersPresenter2 extends BasePresenter<VouchersView2> {

    public void loadVouchers() {
        view.onLoadStart();
        request(WalletApi.getVouchers("1"), new Callback<RespVoucherList>() {
            @Override
            public void onSuccess(RespVoucherList data) {
                // On success, onLoadSuccess runs before the list is handed over with false.
                view.onLoadComplete();
                view.onLoadSuccess();
                view.onVouchersLoaded(data, false);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed load offers a retry and shows the network error.
                view.onLoadComplete();
                view.onRetry();
                view.showNetworkError();
            }
        });
    }

    public void exchangeVoucher(String code) {
        view.onLoadStart();
        request(WalletApi.exchangeVoucher(code), new Callback<RespRobberyOrder.VoucherListEntity>() {
            @Override
            public void onSuccess(RespRobberyOrder.VoucherListEntity data) {
                view.onLoadComplete();
                // onRetry follows an exchange whether it succeeds or fails; only success passes on
                // the new voucher.
                view.onRetry();
                view.onVoucherExchanged(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onLoadComplete();
                view.onRetry();
            }
        });
    }
}
