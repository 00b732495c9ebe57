/*
 * Loads the recharge tiers and the user's balance, and places recharge orders. A recharge first
 * creates a pay order on the server, then hands its data to PayApps.start for the chosen payment
 * type; progress is shown from the request until the server answers. If the payment app cannot be
 * started, a toast says the payment was not completed.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.req.ReqRecharge;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.presenter.contract.DiamondRechargeView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Recharges diamonds or the balance: the tiers offered, then a recharge order whose payment goes
 * to the payment app (see PayApps). Until the payment is confirmed the recharge stays unpaid.
 */
public class DiamondRechargePresenter extends BasePresenter<DiamondRechargeView> {

    public void loadRechargeList() {
        request(ConfigApi.getRechargeList(), new Callback<RespRechargeList>() {
            @Override
            public void onSuccess(RespRechargeList data) {
                view.showRechargeList(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed tier load is shown as an empty page as well as being handled by the
                // inherited failure code.
                view.onEmpty();
            }
        });
    }

    /** The balance and income. */
    public void loadIncome() {
        request(AttentionApi2.getMeInCome(), data -> view.showIncome(data));
    }

    /** type: one of ReqRecharge's TYPE_ codes; amounts in cents. */
    public void recharge(String rechargeId, final String type, String rechargeMoney, String ownMoney) {
        ReqRecharge req = new ReqRecharge();
        req.options.rechargeId = rechargeId;
        // The type is sent twice: as the request's driverId field and as the first argument, which
        // selects the recharge call.
        req.options.driverId = type;
        req.options.rechargeMoney = rechargeMoney;
        req.options.ownMoney = ownMoney;
        // The progress shown here is hidden on both outcomes below, before the payment app is
        // started.
        view.showProgress();
        request(WalletApi.recharge(type, req), new Callback<RespPayOrder>() {
            @Override
            public void onSuccess(RespPayOrder data) {
                view.hideProgress();
                // The pay order's data and the same type go to PayApps.start; a false return is
                // reported to the user with a toast.
                if (!PayApps.start(view.getActivity(), type, data.data)) {
                    ToastUtils.show("支付未完成");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideProgress();
            }
        });
    }
}
