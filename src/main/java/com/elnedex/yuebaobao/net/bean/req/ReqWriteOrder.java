/*
 * Order creation request; options mixes strings, an int orderNum and a long startTime, and carries
 * the coordinates as lat and lng strings.
 */
package com.elnedex.yuebaobao.net.bean.req;

public class ReqWriteOrder extends BaseReqEntity {

    public Option options;

    public static class Option {

        public String serviceId;
        public String position;
        public String serviceLevel;
        public String city;
        public String sex;
        public int orderNum;
        public String serviceTagId;
        public String description;
        /**
         * This is a primitive long, so an unset start time stays 0 rather than null.
         */
        public long startTime;
        //纬度
        public String lat;
        //经度
        public String lng;
    }

    public ReqWriteOrder() {
        options = new Option();
    }
}
