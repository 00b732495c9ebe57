/*
 * Request for one order's detail, keyed by options.orderId, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqMyWriteOrderDetail extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String orderId;
    }

    public ReqMyWriteOrderDetail() {
        this.options = new Option();
    }
}
