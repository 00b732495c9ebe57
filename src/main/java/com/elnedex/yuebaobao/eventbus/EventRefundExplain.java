package com.elnedex.yuebaobao.eventbus;

/**
 * The refund explanation typed on the refund explanation screen.
 */
public class EventRefundExplain {
    public String name;
}
