/*
 * Holds one page of diamond income per user. Its IncomeListBean matches RespInComeList's, except
 * that totalIncome is an int.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespIncomeDiamondList {

    public int rowStart;
    public int rows;

    public List<IncomeListBean> incomeList;

    public static class IncomeListBean {

        public int age;
        public int costLevel;
        public int totalIncome;

        public String headImg;
        public String nickName;
        public String sex;
        public String userId;
    }
}
