/*
 * Carries one int type code, which is zero unless set.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 提现成功
 */

public class EventWithdraw {
    public int type;
}
