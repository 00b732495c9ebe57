/*
 * Holds one page of per-user income entries. totalIncome is a float here, but an int in
 * RespIncomeDiamondList.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespInComeList {


    public int rowStart;
    public int rows;

    public List<IncomeListBean> incomeList;


    public static class IncomeListBean {
        public int age;

        public String nickName;
        public String headImg;

        public String userId;
        public String sex;

        public int costLevel;
        public float totalIncome;
    }


}
