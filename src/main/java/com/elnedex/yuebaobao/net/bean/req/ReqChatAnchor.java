/*
 * Request carrying one user id in options, separate from the userId inside the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqChatAnchor extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String userId;
    }

    public ReqChatAnchor() {
        options = new Option();
    }
}
