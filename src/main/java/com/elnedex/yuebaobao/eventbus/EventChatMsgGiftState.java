package com.elnedex.yuebaobao.eventbus;

/** A gift was picked on one page of the chat's gift panel; the other pages of that type clear theirs. */
public class EventChatMsgGiftState {
    public int pageIndex;
    public int choosePosition;
    public String giftTypeName;
}
