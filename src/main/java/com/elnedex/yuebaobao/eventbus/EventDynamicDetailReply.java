/*
 * Holds the ID of the user being replied to.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 动态详告评论回复
 */

public class EventDynamicDetailReply {

    public String replyUserId;
}
