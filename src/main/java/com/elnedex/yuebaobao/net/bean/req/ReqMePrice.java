/*
 * Request for saving service settings: options holds a day count, start and end time strings, and
 * a list of per-service entries.
 */
package com.elnedex.yuebaobao.net.bean.req;

import java.util.List;

public class ReqMePrice extends BaseReqEntity {

    public Option options;

    public static class Option {
        public int serviceDays;
        public String serviceStartTime;
        public String serviceEndTime;
        public List<serviceSettingList> serviceSettingList;
    }

    /**
     * One entry per service in options.serviceSettingList; the list itself starts null and the
     * caller must assign it.
     */
    public static class serviceSettingList {
        public String serviceId;
        public String isPrimary;
        //1:设置  2：不设置
        public String serivceState;
        public String serviceTag;
        public String discount;
    }

    public ReqMePrice() {
        options = new Option();
    }


}
