package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.model.SystemNoticeMsgEntity;

/**
 * A notice of the system IM account (red dots, level, chat room changes); msgType tells which
 * fields of msgEntity matter.
 */
public class EventSystemNoticeMsg {
    public String msgType;
    public SystemNoticeMsgEntity msgEntity;
}
