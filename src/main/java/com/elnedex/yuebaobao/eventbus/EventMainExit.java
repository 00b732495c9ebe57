package com.elnedex.yuebaobao.eventbus;

/**
 * Closes the main screen (tag 1: the user logged out).
 */
public class EventMainExit {
    public int tag;
}
