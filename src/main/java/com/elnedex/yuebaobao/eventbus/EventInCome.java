/*
 * Carries a single int type code, which is zero by default.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 收入更新消息
 */
public class EventInCome {
    public int type;
}
