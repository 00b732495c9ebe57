package com.elnedex.yuebaobao.eventbus;

/**
 * Asks every open order screen that listens for it to close, once an order has moved on
 * (paid, cancelled, completed).
 */
public class EventFinishActivity {
}
