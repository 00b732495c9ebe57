/*
 * Holds an income ranking as one list with no paging fields. Each entry's total is named
 * totalCost, as in RespCostRankList, but typed int rather than float.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespInComeRankList {

    public List<IncomeRankListBean> incomeRankList;

    public static class IncomeRankListBean {


        public int age;
        public int costLevel;

        public String descr;
        public String sex;
        public int totalCost;
        public String headImg;
        public String isAttention;

        public String nickName;
        public String userId;
        public String isVeritified;
    }


}
