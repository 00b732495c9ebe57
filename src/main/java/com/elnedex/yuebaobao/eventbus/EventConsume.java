package com.elnedex.yuebaobao.eventbus;

/**
 * 消费记录筛选: type is the consumption type the list shows next (0 all).
 */
public class EventConsume {
    public int type;
}
