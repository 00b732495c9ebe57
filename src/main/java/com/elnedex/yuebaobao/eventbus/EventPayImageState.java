/*
 * Holds an event source code string, a dynamic ID and an open flag.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 更改付费图片的状态
 */

public class EventPayImageState {
    //1.图片事件，2，动态事件，3视频事件
    public String eventSource;
    public String dynamicId;
    public boolean isOpen;
}
