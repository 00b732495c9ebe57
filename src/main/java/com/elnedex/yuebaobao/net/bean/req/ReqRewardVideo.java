/*
 * Request naming one video by vedioId, with a money amount held as a string.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqRewardVideo extends BaseReqEntity {

    public Option options;

    public ReqRewardVideo() {
        options = new Option();
    }

    public static class Option {
        public String vedioId;
        public String money;
    }
}
