/*
 * Request with the paging ints rows and rowStart in options, both 0 unless the caller sets them.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqReceiveOrderList extends BaseReqEntity {

    public Option options;

    public ReqReceiveOrderList() {
        options = new Option();
    }

    public static class Option {
        public int rows;
        public int rowStart;
    }
}
