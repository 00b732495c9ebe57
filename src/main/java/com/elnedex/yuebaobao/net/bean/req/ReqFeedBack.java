/*
 * Request carrying a single content string in options, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqFeedBack extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String content;
    }

    public ReqFeedBack() {
        options = new Option();
    }
}
