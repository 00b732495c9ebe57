/*
 * Holds a payment order ID string and an int order number.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * H5充值成功回调
 */

public class EventJsPayOrder {
    public String orderId;
    public int orderNum;
}
