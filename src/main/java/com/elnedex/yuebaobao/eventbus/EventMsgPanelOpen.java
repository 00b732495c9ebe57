/*
 * Holds a gift ID string and two int codes that control how the panel opens.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 底部消息面板打开设定
 * 是否需要打开聊天,直接传入用户ID打开
 */

public class EventMsgPanelOpen {

    public String giftId;
    public int openType;
    public int giftType;/*1.女生礼物*/

}
