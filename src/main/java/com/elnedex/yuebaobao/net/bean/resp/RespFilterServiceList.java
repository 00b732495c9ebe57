/*
 * Holds one filtered page of providers for a service, with the filter fields serviceId,
 * servicePrice, serviceLevel and sex beside the result list.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespFilterServiceList {
    public String serviceId; // 服务id
    public String servicePrice; // 服务单价
    public String serviceLevel; // serviceLevel服务等级
    public String sex; // 用户性别

    public List<ListBean> list;
    public int rowStart;
    public int rows;

    public static class ListBean {

        /**
         * latestTime is a long. In each entry, price is an int while discount is a float.
         */
        public long latestTime;
        public String sex;
        public String city;
        public int price;
        public String headImg;
        public String isVeritified;
        public String nickName;
        public String serviceUnit;
        public String serviceId;
        public String userId;
        public int age;
        public float discount;
        public String serviceLevel;
        public int orderNum;

    }
}
