/*
 * Carries one int gift mode, set through the constructor or directly on the field.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * Description : 发送自定义礼物消息, 用于更多面板和送礼面板点赠送的刷新区分
 */

public class EventChatSendCustomGift {

    public int mode_gift;

    /**
     * The no-argument form leaves mode_gift at 0.
     */
    public EventChatSendCustomGift() {
    }

    public EventChatSendCustomGift(int mode_gift) {
        this.mode_gift = mode_gift;
    }
}
