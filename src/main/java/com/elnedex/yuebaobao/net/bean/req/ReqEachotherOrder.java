/*
 * Request pairing a chat user id with a service id in options, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqEachotherOrder extends BaseReqEntity {
    public Option options;

    public static class Option {
        public String chatUserId;
        public String serviceId;
    }

    public ReqEachotherOrder() {
        options = new Option();
    }
}
