/*
 * Request naming another user by options.userId, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOtherProfile extends BaseReqEntity {

    public Option options;

    public ReqOtherProfile() {
        options = new Option();
    }

    public static class Option {
        public String userId;
    }
}
