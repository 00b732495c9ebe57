/*
 * Holds the result of placing an order: ids, a recharge amount, an orderState and nested payment
 * parameters in DataEntity.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：下单接口返回数据
 */
public class RespPayOrder {

    /**
     * 余额支付的时候为方便调起字符串支付接口加的
     */
    public String orderState;

    public DataEntity data;
    public String driverId;
    public String orderId;
    /**
     * 预约订单或抢单ID
     */
    public String serviceOrderId;
    public int recharge;

    public static class DataEntity {

        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * "package" to it through this annotation.
         */
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
        /**
         * 为调起字符串支付专用
         */
        public String payStr;
    }
}
