/*
 * A single int; test it against 0 to tell an empty grab.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The amount grabbed from the system red envelope (0 when nothing was left).
 */
public class RespGrabRedEnvelope {
    public int money;
}
