/*
 * Carries only the id of the comment that was reported.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A reported dynamic comment.
 */
public class RespReportDynamicComment {
    public String commentId;
}
