/*
 * isHeart is text, so compare it with "1" rather than parse it.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A dynamic's like state after a change: 1 liked, 2 not.
 */
public class RespHeartDynamic {
    public String dynamicId;
    public String isHeart;
}
