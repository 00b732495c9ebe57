/*
 * Red envelope request whose options carry the amount, recipient, description, type and gift id,
 * each one as a string.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSendRedEnvelope extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String money;
        public String toUserId;
        public String description;
        public String type;
        //    TYPE /// 	1：定向红包  0：普通红包
        public String giftId;
    }

    public ReqSendRedEnvelope() {
        options = new Option();
    }
}
