/*
 * Recharge request; every amount here is a string, and currencyType starts as CNY.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRecharge extends BaseReqEntity {

    /**
     * The constants come in plain and Diamond pairs for each channel, and nothing in this class
     * copies them into options.
     */
    public static final String TYPE_ALIPAY = "aliDirect";
    public static final String TYPE_WECHAT = "weixin";
    public static final String TYPE_ALIPAY_DIAMOND = "aliDirectDiamond";
    public static final String TYPE_WECHAT_DIAMOND = "weixinDiamond";

    public Option options;

    public static class Option {
        public String rechargeId;
        public String driverId;
        public String ownMoney;
        public String currencyType = "CNY";
        public String rechargeMoney;
    }

    public ReqRecharge() {
        options = new Option();
    }
}
