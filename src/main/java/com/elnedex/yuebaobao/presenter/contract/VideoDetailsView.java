/*
 * Callbacks for the large video views. Many steps have an outer name whose default forwards to an
 * inner name with an empty default, so a screen overrides either one. Overriding the inner name
 * catches calls made to both names. Overriding the outer name without calling through leaves the
 * inner one unreached. A step where a screen overrides neither name does nothing.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import android.view.View;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespRewardVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;

/**
 * A video played large, with its comments and barrages (the large player screen and each page of
 * the video pager). The two name some steps differently: each overrides one name of a step.
 */
public interface VideoDetailsView {

    Context getContext();

    /**
     * Falls back to getContext, so a screen implements only that.
     */
    default Context getViewContext() { return getContext(); }

    /** The view the heart animation shows over. */
    View getView();

    void onVideoLoaded(VideoListEntity videoEntity);

    /** A page of comments and the barrages; rowStart 0 for the first. */
    default void onCommentsLoaded(RespVideoDetails details) { onVideoDetailsLoaded(details); }
    /**
     * Inner name of the comments step: a screen overriding only this still gets every page that
     * onCommentsLoaded receives.
     */
    default void onVideoDetailsLoaded(RespVideoDetails details) { }

    void onHeartSuccess(RespHeartVideo respHeartVideo);

    void onRewardSuccess(RespRewardVideo rewardEntity);

    void onCommentSent(RespSendComment respSendComment);

    void onReportSuccess(RespReportVedio respReportVedio);

    /**
     * onCommentDeleted, onVideoDeleted, showAttentionState and onRequestFailed each forward in the
     * same way to the empty inner name on the line after them.
     */
    default void onCommentDeleted(String commentId) { removeComment(commentId); }
    default void removeComment(String commentId) { }

    default void onVideoDeleted() { onDeleteSuccess(); }
    default void onDeleteSuccess() { }

    /** isAttention: "1" when the user follows the video's author. */
    default void showAttentionState(String isAttention) { updateAttentionButton(isAttention); }
    default void updateAttentionButton(String isAttention) { }

    /** A request failed (not reached, or refused). */
    default void onRequestFailed() { onLoadFailed(); }
    default void onLoadFailed() { }

    /** Comments should be loaded again. */
    default void onRefresh() { }

    /** The video should be loaded again. */
    default void onRetry() { }

    /** The video at this list position was tapped. */
    default void onVideoClick(int position) { }
}
