/*
 * Holds one page of a ranking list. Per the sample response, an empty page comes back as rowStart
 * 1, rows 0 and an empty myCharmRankList.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 魅力榜
 */

public class RespCharmRank {
//    {"status":"0","data":{"myCharmRankList":[],"rowStart":1,"rows":0}}
    public int rowStart;
    public  int rows;
    public List<MyCharmRankListBean> myCharmRankList;

    public static class MyCharmRankListBean {

        public int age;
        public int costLevel;
        public String headImg;
        public String nickName;
        public String sex;

        public String userId;
        /**
         * totalScore is a String, unlike the numeric totals in the other rank beans.
         */
        public String totalScore;
    }
}
