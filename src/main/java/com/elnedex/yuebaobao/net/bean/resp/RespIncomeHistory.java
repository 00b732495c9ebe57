/*
 * Same shape as the diamond income history: total rows and records of type, income and insdt.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of income records.
 */
public class RespIncomeHistory {
    public int rows;
    public List<IncomeListBean> incomeList;

    public static class IncomeListBean {
        public String type;
        public int income;
        public long insdt;
    }
}
