/*
 * Holds one comment on an order appraisal: its ids, its text and the replied-to user id.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespOrderAppraiseComment {

    public String orderAppraiseId;
    /**
     * 评论内容
     */
    public String content;
    /**
     * 评论ID
     */
    public String commentId;
    /**
     * 回复用户ID
     */
    public String replyUserId;
}
