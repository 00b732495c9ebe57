/*
 * Identity verification request; options holds name, identity code, sex and two photo strings, all
 * null until the caller sets them.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqIDAuth extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String name;
        public String identityCode;
        public String identityPhoto;
        public String selfPhoto;
        public String sex;
    }

    public ReqIDAuth() {
        options = new Option();
    }
}
