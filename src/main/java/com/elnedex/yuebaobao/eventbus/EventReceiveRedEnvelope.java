/*
 * Wraps a list of instant messaging SDK messages, which is null until set.
 */
package com.elnedex.yuebaobao.eventbus;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 接收红包消息
 */

public class EventReceiveRedEnvelope {
    public List<IMMessage> messages;
}
