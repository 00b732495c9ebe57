/*
 * Holds one selected city name string.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 选中城市
 */

public class EventSelectCity {

    public String cityName;
}
