/*
 * Request naming one target user in options.toUserId, alongside the inherited common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqAttention extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String toUserId;
    }

    public ReqAttention() {
        options = new Option();
    }
}
