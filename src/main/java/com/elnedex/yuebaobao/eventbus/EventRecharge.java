package com.elnedex.yuebaobao.eventbus;

/**
 * 充值记录筛选: type is the recharge record type the list shows next (0 all money records, 10 all diamond records).
 */
public class EventRecharge {
    public int type;
}
