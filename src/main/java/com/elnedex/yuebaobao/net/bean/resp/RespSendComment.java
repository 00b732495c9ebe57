/*
 * Plain fields for a sent comment: the reply target, the text, the comment id and a diamond count.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespSendComment {
    public String type;
    public String replyUserId;
    public String replyNickName; //评论对象昵称
    public String vedioId;
    public String content; //碎片内容
    public String commentId;
    public int diamond;
}
