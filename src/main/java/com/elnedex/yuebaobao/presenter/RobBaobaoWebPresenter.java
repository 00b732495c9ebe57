/*
 * Creates the payment for an order a web page asks for, then hands the server's payment data to
 * PayApps.start for the chosen payType.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.req.ReqPayOrder;
import com.elnedex.yuebaobao.presenter.contract.RobBaobaoWebView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Pays an order a web page asks for (orderNum lots of one yuan) through the payment app (see
 * PayApps). The page hears of the payment once the server confirms it, by a notice.
 */
public class RobBaobaoWebPresenter extends BasePresenter<RobBaobaoWebView> {

    /** payType: weixinOneYuan or aliDirectOneYuan. */
    public void payOrder(String orderId, int orderNum, final String payType) {
        ReqPayOrder req = new ReqPayOrder();
        req.options.serviceOrderId = orderId;
        // The amount is in cents, e.g. orderNum 3 gives 300.
        req.options.payMoney = orderNum * 100;
        req.options.driverId = payType;
        request(view, OrderApi.payOrder(payType, req), data -> {
            // When PayApps.start returns false, a toast tells the user the payment is not
            // complete.
            if (!PayApps.start(view.getActivity(), payType, data.data)) {
                ToastUtils.show("支付未完成");
            }
        });
    }
}
