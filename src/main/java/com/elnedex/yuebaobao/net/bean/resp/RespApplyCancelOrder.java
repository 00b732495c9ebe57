/*
 * Carries the order's id, its state after the application and the reason given.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * An order after its cancellation was applied for.
 */
public class RespApplyCancelOrder {
    public String orderId;
    public String orderState;
    public String cancelReason;
}
