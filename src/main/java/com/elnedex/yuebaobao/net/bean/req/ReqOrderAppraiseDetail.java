/*
 * Request keyed by an appraise id; rows is a string here, while rowStart is an int that defaults
 * to 0.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOrderAppraiseDetail extends BaseReqEntity {

    public Option options;

    public ReqOrderAppraiseDetail() {
        options = new Option();
    }

    public static class Option {
        public String orderAppraiseId;
        public String rows;
        public int rowStart;
    }
}
