/*
 * Evaluation request; options holds the order, both user ids, the content and an int score that
 * stays 0 if the caller never sets it.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqEvalyateAdd extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String orderId;
        public String fromUserId;
        public String toUserId;
        public int score;
        public String serviceId;
        public String content;
        public String isAnonymous;
    }

    public ReqEvalyateAdd() {
        options = new Option();
    }
}
