/*
 * Carries one int type code, which is zero unless set.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 红点显示隐藏
 */

public class EventMainHelp {
    public int type;
}
