package com.elnedex.yuebaobao.eventbus;

/**
 * A verification code read from an incoming SMS; the code fields fill in with it.
 */
public class EventSmsReceive {
    public String sms;

    public EventSmsReceive(String sms) {
        this.sms = sms;
    }
}
