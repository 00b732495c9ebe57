/*
 * Mutable holder of two int fields, sex and type, with no logic.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 替换活动类型
 */

public class EventActiveType {
    public int sex;
    public int type;
}
