/*
 * Holds a chat partner's profile, with each offered service as its own AllServicesBean in
 * allServices. userId appears both at the top level and inside each service entry.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespChatInfo {
    public String userId;

    public int age;
    public List<AllServicesBean> allServices;
    public int costLevel;
    public String descr;
    public String headImg;
    public String isAttention;
    public String isVeritified;
    public String nickName;
    /**
     * roomId is a String here, while ATestnBean rooms use an int roomId.
     */
    public String roomId;
    public String serviceState;
    public String sex;


    public static class AllServicesBean {
        /**
         * serviceId : 1
         * serviceName : 家圣
         * serviceLevel : 1
         * service_icon :
         * averageScore : 5
         * isPrimary : 1
         * price : 5000
         * discount : 1
         * orderNum : 1
         * serviceUnit : 1
         */

        public String serviceId;
        public String serviceName;
        public String serviceLevel;
        public String service_icon;
        /**
         * averageScore and discount are floats, so sample values such as 5 or 1 are held as 5.0 or
         * 1.0.
         */
        public float averageScore;
        public String isPrimary;
        public int price;
        public float discount;
        public int orderNum;
        public String serviceUnit;

        public String userId;
    }
}
