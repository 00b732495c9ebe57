/*
 * Request carrying only serviceUserId in options, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRobberyOrder extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String serviceUserId;
    }

    public ReqRobberyOrder() {
        options = new Option();
    }
}
