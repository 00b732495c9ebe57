package com.elnedex.yuebaobao.eventbus;

/**
 * The skill list of one tab type ("1" recommended, "2" new, "3" followed) should reload.
 */
public class EventRecomment {
    public String type;
}
