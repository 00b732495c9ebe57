package com.elnedex.yuebaobao.eventbus;

/**
 * The result of a WeChat payment: state 0 paid, negative failed or cancelled.
 */
public class EventWechatPaySuccess {
    public int state;
}
