/*
 * Voucher list request filtered by a single voucherState string in options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqVoucherList extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String voucherState;
    }

    public ReqVoucherList() {
        options = new Option();
    }
}
