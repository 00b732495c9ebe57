/*
 * Request carrying phone and smsCategory strings in options, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqValidateCode extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String phone;
        public String smsCategory;
    }

    public ReqValidateCode() {
        options = new Option();
    }
}
