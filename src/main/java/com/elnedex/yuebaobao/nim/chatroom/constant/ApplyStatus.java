/*
 * Declares no data or behaviour; ordinal follows the listed order, from NONE to LEAVING.
 */
package com.elnedex.yuebaobao.nim.chatroom.constant;

/**
 * Where an audience member's request for a seat stands, as the host tracks it: NONE (no request
 * being handled), WAITING (in the apply list), CONNECTING (host accepted, waiting for the member),
 * CONNECTED (on the seat), LEAVING (being taken off the seat).
 */
public enum ApplyStatus {
    NONE, WAITING, CONNECTING, CONNECTED, LEAVING
}
