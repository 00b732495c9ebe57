/*
 * Payment request; payMoney is an int and currencyType already defaults to CNY, so only the amount
 * and the two ids need setting.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqPayOrder extends BaseReqEntity {

    /**
     * Nothing in this class copies these string constants into options.
     */
    public static final String PAY_RECHARGE = "recharge";
    public static final String PAY_ALIPAY = "aliDirectService";
    public static final String PAY_WECHAT = "weixinService";

    public Option options;

    public static class Option {
        public int payMoney;
        public String driverId;
        public String serviceOrderId;
        public String currencyType = "CNY";
    }

    public ReqPayOrder() {
        options = new Option();
    }
}
