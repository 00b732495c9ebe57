/*
 * A single int in cents; divide by 100 to show whole units.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The voucher (in cents) given for sharing an order.
 */
public class RespShareOrder {
    public int voucherCost;
}
