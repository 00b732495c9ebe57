/*
 * Request with an empty options object, so only common holds values.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSystemConfig extends BaseReqEntity {

    public Option options;

    public static class Option {

    }

    public ReqSystemConfig() {
        options = new Option();
    }
}
