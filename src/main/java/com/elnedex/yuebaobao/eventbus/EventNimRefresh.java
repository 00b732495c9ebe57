package com.elnedex.yuebaobao.eventbus;

/**
 * IM user data (names, avatars) changed; lists showing them redraw.
 */
public class EventNimRefresh {
}
