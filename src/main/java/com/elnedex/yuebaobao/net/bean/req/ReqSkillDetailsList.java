/*
 * Listing request for a service and city; timeStamp is a boxed Long, so it stays null rather than
 * 0 when unset.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqSkillDetailsList extends BaseReqEntity {
    public Option options;

    public static class Option {
        public String serviceId;
        public Long timeStamp;
        public int rows;
        public String city;
        public int rowStart;
    }

    public ReqSkillDetailsList() {
        options = new Option();
    }
}
