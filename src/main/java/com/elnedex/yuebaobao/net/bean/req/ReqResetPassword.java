/*
 * Password reset request carrying phone, authCode and the new pwd in options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqResetPassword extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String phone;
        public String authCode;
        public String pwd;
    }

    public ReqResetPassword() {
        options = new Option();
    }
}
