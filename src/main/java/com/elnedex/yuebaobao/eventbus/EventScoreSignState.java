/*
 * Holds the next sign-in reward as a string.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 签到状态更新
 */

public class EventScoreSignState {
    public String nextSignInReward;
}
