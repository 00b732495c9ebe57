/*
 * Holds a spending ranking as a single list with no paging fields. totalCost is a float here,
 * while RespInComeRankList types its total as an int.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespCostRankList {

    public List<CostRankListBean> costRankList;

    public static class CostRankListBean {

        public int age;
        public int costLevel;
        public String descr;
        public String icon;
        public String sex;
        public String headImg;
        public String isAttention;
        public float totalCost;
        public String nickName;
        public String userId;
        public String isVeritified;
    }

}
