/*
 * Request whose options object has no fields, so the common block carries all the data.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSignInInfo extends BaseReqEntity {

    public Option options;

    public static class Option {
    }

    public ReqSignInInfo() {
        options = new Option();
    }
}
