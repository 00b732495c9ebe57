/*
 * Wraps a list of instant messaging SDK messages; the list starts null.
 */
package com.elnedex.yuebaobao.eventbus;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 宝宝接单
 */

public class EventBaobaoAcceptOrder {

    public List<IMMessage> imMessages;

}
