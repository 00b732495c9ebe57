/*
 * Report request naming a target user, an item, free text and an image string in options.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqReport extends BaseReqEntity {

    public Option options;

    public static class Option {
        public String toUserId;
        public String reportItem;
        public String reportContent;
        public String reportImage;
    }

    public ReqReport() {
        options = new Option();
    }
}
