/*
 * Request carrying only the common block, because its options object has no fields.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqAssistantHelp extends BaseReqEntity {

    public Option options;

    public static class Option {

    }

    public ReqAssistantHelp() {
        options = new Option();
    }
}
