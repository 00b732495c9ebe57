/*
 * List request with the int paging values rows and rowStart in options, both 0 until set.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqIncomeDiamondList extends BaseReqEntity {

    public Option options;

    public static class Option {
        public int rows;
        public int rowStart;
    }

    public ReqIncomeDiamondList() {
        options = new Option();
    }
}
