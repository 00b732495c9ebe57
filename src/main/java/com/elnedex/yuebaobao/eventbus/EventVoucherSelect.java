/*
 * Holds a voucher ID, its int cost and a selection flag.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 代金券选择金额
 */

public class EventVoucherSelect {
    public int voucherCost;
    public String vouchersId;
    public boolean isSelect;
}
