/*
 * Same fields as the application reply: id, new state and reason.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * An order after it was cancelled.
 */
public class RespCancelOrder {
    public String orderId;
    public String orderState;
    public String cancelReason;
}
