package com.elnedex.yuebaobao.eventbus;

/**
 * The user deleted one of their dynamics; every list showing it drops it.
 */
public class EventDeleteDynamicDetail {
    public String dynamicId;
}
