/*
 * Holds the new comment's id and text and, for a reply, the id and name of the user it answers.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A comment just made on a dynamic.
 */
public class RespCommentDynamic {
    public String commentId;
    public String content;
    public String replyUserId;
    public String replyNickName;
}
