/*
 * rows is the total count; each record holds rechargeSource, an int amount ownMoney and
 * rechargeTime as a long.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of recharge records.
 */
public class RespRechargeHistory {
    public int rows;
    public List<RechargeListBean> rechargeList;

    public static class RechargeListBean {
        public String rechargeSource;
        public int ownMoney;
        public long rechargeTime;
    }
}
