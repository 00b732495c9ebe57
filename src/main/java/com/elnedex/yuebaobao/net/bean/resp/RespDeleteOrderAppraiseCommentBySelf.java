/*
 * Carries the removed comment's id and the appraisal it belonged to.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A comment its author deleted from an appraisal.
 */
public class RespDeleteOrderAppraiseCommentBySelf {
    public String commentId;
    public String orderAppraiseId;
}
