/*
 * A single static entry checks its inputs and makes sure the WeChat app is installed and a prepay
 * id is present. It then copies the server's fields one for one into a WeChat PayReq and sends it.
 * Any failed check returns false without contacting the app.
 */
package com.elnedex.yuebaobao.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Hands the server's payment data to the payment app. WeChat pays through its SDK; no Alipay SDK
 * is part of this build, so an Alipay payment is never handed on. A payment not handed on stays
 * unpaid: the server confirms a payment only when the payment app reports it.
 */
final class PayApps {

    private PayApps() {
    }

    /** True when the payment app took the payment; its result comes later as a notice. */
    static boolean start(Activity activity, String payType, RespPayOrder.DataEntity data) {
        // Only pay types beginning with "weixin" go on. Every other type, Alipay included, returns
        // false here.
        if (data == null || activity == null || payType == null || !payType.startsWith("weixin")) {
            return false;
        }
        IWXAPI api = ShareToWechat.getInstance().init(activity);
        if (!api.isWXAppInstalled() || TextUtils.isEmpty(data.prepayid)) {
            return false;
        }
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.packageValue = data.packageX;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;
        return api.sendReq(req);
    }
}
