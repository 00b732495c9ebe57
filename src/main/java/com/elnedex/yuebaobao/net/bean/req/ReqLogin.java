/*
 * Login request carrying phone and pwd in options, plus the common block.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqLogin extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String phone;
        public String pwd;
    }

    public ReqLogin() {
        options = new Option();
    }
}
