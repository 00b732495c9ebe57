package com.elnedex.yuebaobao.eventbus;

/**
 * The refund cause picked on the refund cause screen.
 */
public class EventRefundCause {
    public String name;
}
