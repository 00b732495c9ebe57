/*
 * Rows reuse RespVideoList's comment type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of messages (comments, replies, likes) about the user's videos.
 */
public class RespVideoMsgList {
    public List<RespVideoList.LatestCommentListBean> msgList;

    /**
     * Adds nothing, so a list can hold it beside message rows and tell it apart by its type.
     */
    public static class LoadMoreEntity extends RespVideoList.LatestCommentListBean {
    }
}
