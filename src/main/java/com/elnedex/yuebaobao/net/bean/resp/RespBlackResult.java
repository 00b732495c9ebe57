/*
 * A single string field; compare it with "1", do not parse it as a number.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A user's black-list state after a change: 1 blocked, 2 not.
 */
public class RespBlackResult {
    public String blackState;
}
