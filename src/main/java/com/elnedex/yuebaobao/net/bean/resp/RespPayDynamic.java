/*
 * Holds the paid dynamic's id and the diamond balance as an int.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A dynamic whose images were paid for, and the diamonds left.
 */
public class RespPayDynamic {
    public String dynamicId;
    public int diamond;
}
