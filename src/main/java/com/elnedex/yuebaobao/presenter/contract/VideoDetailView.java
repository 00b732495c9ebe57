/*
 * Callbacks for the video detail screen: the video with a page of comments, the refresh and load
 * ends, errors, and the answers to commenting, deleting a comment, liking and reporting.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;

/**
 * One video with its likes, rewards and paged comments.
 */
public interface VideoDetailView {

    Context getContext();

    /**
     * isRefresh tells the first load from a further page of comments.
     */
    void showVideoDetail(RespVedioAllDetail videoDetail, boolean isRefresh);

    void onRefreshComplete();

    void onLoadComplete();

    void onLoadError();

    /** A further page of comments is being fetched. */
    void onLoadMore();

    /** The first load failed and may be tried again. */
    void onReload();

    void onCommentSent(RespSendComment respSendComment);

    /**
     * commentId names the deleted comment, so the screen can drop just that one.
     */
    void onCommentDeleted(String commentId);

    void onHeartChanged(RespHeartVideo respHeartVideo);

    void onReportSuccess(RespReportVedio respReportVedio);
}
