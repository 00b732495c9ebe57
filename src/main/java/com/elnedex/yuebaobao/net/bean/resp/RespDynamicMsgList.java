/*
 * Reuses the comment row type of RespDynamicList, so message rows share its fields.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of messages (comments, replies, likes) about the user's dynamics.
 */
public class RespDynamicMsgList {
    public List<RespDynamicList.LatestCommentListBean> msgList;
}
