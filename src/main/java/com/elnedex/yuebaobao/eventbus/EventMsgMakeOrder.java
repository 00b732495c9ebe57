package com.elnedex.yuebaobao.eventbus;

/** The chat asks its screen to start an order with the peer. */
public class EventMsgMakeOrder {
}
