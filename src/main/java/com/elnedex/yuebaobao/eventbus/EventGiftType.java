package com.elnedex.yuebaobao.eventbus;

/**
 * 礼物记录筛选: type 0 the diamond gift page, 1 the score gift page; giftType 0 received, 1 sent, 2 all.
 */
public class EventGiftType {
    public int type;
    public int giftType;
}
