/*
 * Holds one page of users offering a service, for a serviceId, with timeStamp, rowStart and rows
 * framing the page. Each ListEntity gives a user's profile, location, level, float price and
 * discount. Plain fields, with no logic.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespSkillDetailsList {
    public long timeStamp;
    public String serviceId;
    public int rowStart;
    public int rows;
    public List<ListEntity> list;

    public static class ListEntity {
        public String userId;
        public int showNum;
        public String orderNum;
        public float price;
        public int age;
        public String nickName;
        public String headImg;
        public String sex;
        public long latestTime;
        public String city;
        public String position;
        public String serviceLevel;
        public float discount;
        public String isVeritified; //是否实名认证(0:否 1：是)
        public String serviceUnit;
    }
}
