package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.eventbus.EventWechatPaySuccess;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.req.ReqPayOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;
import com.elnedex.yuebaobao.presenter.contract.PayOrderView;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays an order. From the balance the server settles it at once. Otherwise the answer's data goes
 * to the payment app (see PayApps: WeChat only); a payment it did not take stays unpaid. The server
 * marks the order paid once the payment is confirmed, and tells the app by a notice.
 */
public class PayOrderPresenter extends BasePresenter<PayOrderView> {

    /** payType: ReqPayOrder.PAY_RECHARGE, PAY_ALIPAY or PAY_WECHAT; payMoney in cents. */
    public void payOrder(String orderId, int payMoney, final String payType) {
        ReqPayOrder req = new ReqPayOrder();
        req.options.serviceOrderId = orderId;
        req.options.payMoney = payMoney;
        req.options.driverId = payType;
        view.showLoading();
        request(OrderApi.payOrder(payType, req), new Callback<RespPayOrder>() {
            @Override
            public void onSuccess(RespPayOrder data) {
                if (TextUtils.isEmpty(data.driverId)) {
                    data.driverId = payType;
                }
                view.onDataLoaded(data);
                view.onPayOrderLoaded(data);
                if (!TextUtils.equals(data.driverId, ReqPayOrder.PAY_RECHARGE)) {
                    if (PayApps.start(view.getActivity(), data.driverId, data.data)) {
                        view.hideLoading();
                    } else {
                        unpaid(data.driverId);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
            }
        });
    }

    /** No payment app answered: the order stays unpaid. */
    private void unpaid(String driverId) {
        view.hideLoading();
        ToastUtils.show("支付未完成");
        if (TextUtils.equals(driverId, ReqPayOrder.PAY_WECHAT)) {
            EventWechatPaySuccess event = new EventWechatPaySuccess();
            event.state = -2;
            EventBus.getDefault().post(event);
        }
    }
}
