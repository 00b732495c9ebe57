/*
 * Request whose options carry only the ints rowStart and rows, both 0 until set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOrderReply extends BaseReqEntity {

    public Option options;

    public ReqOrderReply() {
        options = new Option();
    }

    public static class Option {
        public int rowStart;
        public int rows;
    }
}
