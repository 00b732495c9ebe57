/*
 * Request for applying as a provider; options starts empty, and the caller fills phone, sms code,
 * service id and the media fields, with audio time kept as a string.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqApplyServicer extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String phone;
        public String sms;
        public String isFirstApply;
        public String serviceId;
        public String serviceVedio;
        public String serviceAudio;
        public String serviceAudioTime;
        public String serviceImage;
        public String serviceDescription;
    }

    public ReqApplyServicer() {
        options = new Option();
    }
}
