package com.elnedex.yuebaobao.model;

/**
 * The button tapped in the red envelope result pop: type 0 show off a grab, 1 the day's first
 * share, 2 wait for the next round; isFirst whether this share is the day's first.
 */
public class HomeRedEntity {
    public int type;
    public boolean isFirst;
}
