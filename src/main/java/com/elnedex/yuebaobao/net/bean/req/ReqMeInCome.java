/*
 * Request whose options object has no fields, so only common carries data.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqMeInCome extends BaseReqEntity {

    public Option options;

    public static class Option {
    }

    public ReqMeInCome() {
        options = new Option();
    }
}
