/*
 * Withdrawal request holding four int amounts in options, each 0 until the caller assigns it.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqWithdraw extends BaseReqEntity {

    public Option options;

    public static class Option {
        public int withdrawCash;
        public int withdrawDiamond;
        public int charge;
        public int cash;
    }

    public ReqWithdraw() {
        this.options = new Option();
    }
}
