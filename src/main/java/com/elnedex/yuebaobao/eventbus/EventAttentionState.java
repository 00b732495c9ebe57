/*
 * Holds an attention flag as a string, a user ID and the source page.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 关注状态改变事件
 */

public class EventAttentionState {
    public String isAttention;
    public String userId;
    public String eventSourcePage;
}
