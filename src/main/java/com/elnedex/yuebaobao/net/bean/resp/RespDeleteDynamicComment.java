/*
 * Carries only the id of the comment that was removed.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A comment deleted from a dynamic.
 */
public class RespDeleteDynamicComment {
    public String commentId;
}
