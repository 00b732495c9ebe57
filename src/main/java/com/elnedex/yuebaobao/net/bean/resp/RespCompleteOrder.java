/*
 * Carries only the id of the order that was completed.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * An order after its sender confirmed the service complete.
 */
public class RespCompleteOrder {
    public String orderId;
}
