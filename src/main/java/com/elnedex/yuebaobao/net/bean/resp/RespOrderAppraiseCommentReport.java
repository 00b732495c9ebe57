/*
 * Carries only the id of the comment that was reported.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A reported appraisal comment.
 */
public class RespOrderAppraiseCommentReport {
    public String commentId;
}
