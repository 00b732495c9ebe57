/*
 * Carries the ID of one video as a string.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 删除视频事件
 */

public class EventDeleteVideo {
    public String videoId;
}
