/*
 * Contact list request; attentionType takes one of the two constants below, which are strings
 * rather than ints.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqMyContactList extends BaseReqEntity {
    //互相关注
    public static final String EACHOTHER = "1";
    //我的关注
    public static final String MY_ATTENTION = "2";

    public Option options;

    public static class Option {
        public String attentionType;
    }

    public ReqMyContactList() {
        options = new Option();
    }

}
