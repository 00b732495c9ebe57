/*
 * Two single requests whose replies go to the view. Both use the request form that takes the view
 * along with a success and a failure handler, and both failures lead to onRequestFailed.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.presenter.contract.VouchersView;

/**
 * The vouchers to pick from for an order; a code is exchanged for a new one.
 */
public class VouchersPresenter extends BasePresenter<VouchersView> {

    /** The user's usable vouchers. */
    public void loadVouchers() {
        request(view, WalletApi.getVouchers("1"), data -> view.showVoucherList(data), () -> view.onRequestFailed());
    }

    public void exchangeVoucher(String code) {
        // The exchanged voucher is added to the view rather than the list being loaded again.
        request(view, WalletApi.exchangeVoucher(code), data -> view.addVoucher(data), () -> view.onRequestFailed());
    }
}
