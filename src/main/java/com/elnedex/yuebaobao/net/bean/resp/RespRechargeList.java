/*
 * The user's diamond balance comes with the offers; each offer has an id and two int amounts.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * The recharge offers (money paid and diamonds given, in cents) and the user's diamonds.
 */
public class RespRechargeList {
    public int diamond;
    public List<RechargeListEntity> androidRechargeList;

    public static class RechargeListEntity {
        public String id;
        public int rechargeMoney;
        public int ownMoney;
        /**
         * Marks the offer chosen on screen; false unless the JSON or the screen sets it.
         */
        public boolean isSelect;
    }
}
