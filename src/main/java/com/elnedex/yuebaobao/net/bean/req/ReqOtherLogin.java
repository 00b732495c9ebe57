/*
 * Third-party login request: options holds a type, the external id and profile fields, with age
 * kept as a string.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqOtherLogin extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String type;
        public String thirdId;
        public String nickName;
        public String headImgHD;
        public String sex;
        public String age;
        public String udidPhone;
        public String pwd;
    }

    public ReqOtherLogin() {
        options = new Option();
    }
}
