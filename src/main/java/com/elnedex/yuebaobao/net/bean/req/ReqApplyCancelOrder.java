/*
 * Request for cancelling an order; options starts with every field null, so the caller sets order,
 * reason and refund fields before use.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqApplyCancelOrder extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String orderId;
        public String userId;
        public String serviceId;
        public String cancelReason;
        public String cancelExplain;
        public String cancelImage;
        public String cashBackType;
    }

    public ReqApplyCancelOrder() {
        options = new Option();
    }
}
