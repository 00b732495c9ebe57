/*
 * Holds a page of score entries plus String constants of the same type as incomeType.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * 描述：积分明细列表
 */
public class RespScoreIncomeList {

    /**
     * SIGNIN_TYPE is a bare digit while the four others share a T-prefixed form; nothing in this
     * class compares them with incomeType.
     */
    public static final String SIGNIN_TYPE = "1";
    public static final String GO_INFO_TYPE = "T0001";
    public static final String BIND_PHONE_TYPE = "T0002";
    public static final String ID_AUTH_TYPE = "T0003";
    public static final String ALIDIRECT_TYPE = "T0004";


    public int rows;
    public int rowStart;
    public List<ScoreIncomeListBean> scoreIncomeList;

    public static class ScoreIncomeListBean {

        public int score;
        public String incomeType;
        public long timestamp;
    }
}
