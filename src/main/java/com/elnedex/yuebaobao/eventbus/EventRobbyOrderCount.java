/*
 * Carries one int count, which is zero by default.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 抢单个数
 */

public class EventRobbyOrderCount {
    public int count;
}
