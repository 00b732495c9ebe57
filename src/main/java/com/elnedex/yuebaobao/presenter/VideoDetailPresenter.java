/*
 * Loads one video's detail together with a page of its comments, keeping rowStart as the offset of
 * the next comment page. Comment, delete, report and like requests pass their replies straight to
 * the view. setVideoId must come before loading. When a refresh gets an error code, the view
 * receives a null detail; an error code on a later page goes to the base handling.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;
import com.elnedex.yuebaobao.presenter.contract.VideoDetailView;

import java.util.ArrayList;

/**
 * One video with its likes, rewards and paged comments: commenting (or replying to a user),
 * liking, deleting one's own comment, reporting a comment.
 */
public class VideoDetailPresenter extends BasePresenter<VideoDetailView> {

    private String videoId;
    /**
     * Offset of the next comment page, moved on by the number of comments each page returned.
     */
    private int rowStart;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void loadVideoDetail() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        // Only a next-page load puts the view into its load-more state.
        if (!refresh) {
            view.onLoadMore();
        }
        request(VideoApi.getVideoDetail(videoId, start, ROWS), new Callback<RespVedioAllDetail>() {
            @Override
            public void onSuccess(RespVedioAllDetail data) {
                // A reply that arrives after the screen is gone is dropped before any field is
                // touched.
                if (!isViewAttached()) {
                    return;
                }
                // All three lists become empty when missing, so the view gets lists it can size
                // and iterate.
                if (data.vedioCommentList == null) {
                    data.vedioCommentList = new ArrayList<>();
                }
                if (data.vedioHeart == null) {
                    data.vedioHeart = new ArrayList<>();
                }
                if (data.rewardList == null) {
                    data.rewardList = new ArrayList<>();
                }
                // A reply without a page size gets the size the request asked for.
                if (data.rows == 0) {
                    data.rows = ROWS;
                }
                // For example, a next page from 20 that brings 5 comments sets rowStart to 25.
                rowStart = start + data.vedioCommentList.size();
                view.onReload();
                view.onRefreshComplete();
                view.showVideoDetail(data, refresh);
            }

            @Override
            public void onCodeError(int code, String msg, Object data) {
                // Only a refresh with the view attached gets the null detail. A paging error, or
                // an error with the view detached, goes to the base handling.
                if (refresh && isViewAttached()) {
                    // the video is gone: the screen says so and closes
                    view.showVideoDetail(null, true);
                } else {
                    super.onCodeError(code, msg, data);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (!isViewAttached()) {
                    return;
                }
                // onReload runs before either branch, as it does on the success path.
                view.onReload();
                if (refresh) {
                    view.onRefreshComplete();
                    view.onLoadError();
                } else {
                    view.onLoadComplete();
                }
            }
        });
    }

    /** replyUserId: the user answered, "" for a comment on the video itself. */
    public void sendComment(String videoId, String content, String replyUserId) {
        request(VideoApi.sendComment(videoId, content, replyUserId, "1"),
                data -> view.onCommentSent(data));
    }

    public void deleteComment(final String commentId) {
        // The view is given the id from the argument, not anything from the reply.
        request(VideoApi.deleteComment(commentId), data -> view.onCommentDeleted(commentId));
    }

    public void reportComment(String commentId) {
        request(VideoApi.reportComment(commentId), data -> view.onReportSuccess(data));
    }

    /** type: "1" like, "2" take back. */
    public void heartVideo(String videoId, String type) {
        request(VideoApi.heartVideo(videoId, type), data -> view.onHeartChanged(data));
    }
}
