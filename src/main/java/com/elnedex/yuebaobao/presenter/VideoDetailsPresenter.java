/*
 * Drives the large video screen. loadVideo fetches the entity by videoId and, when it has a name,
 * resets rowStart and loads the first comment page; each later loadComments call continues from
 * rowStart. The other methods each send one request (comment or barrage through one send path,
 * like, reward, follow, report, delete) and pass the reply to the view. A like also shows a heart
 * popup over the view, and following also posts an EventAttentionState on the default EventBus.
 * setVideoId must be called first, because every load uses the stored id.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;
import com.elnedex.yuebaobao.presenter.contract.VideoDetailsView;
import com.elnedex.yuebaobao.ui.widget.pop.VideoHeartAnimPop;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * A video played large: the video itself (when only its id is known), its comments and barrages a
 * page at a time, likes (with the heart animation), comments and paid barrages, rewards, following
 * its author, reporting, deleting.
 */
public class VideoDetailsPresenter extends BasePresenter<VideoDetailsView> {

    private String videoId;
    /**
     * Offset of the next comment page. loadVideo resets it to 0 before the first page.
     */
    private int rowStart;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /** The video by its id, then the first page of its comments. */
    public void loadVideo() {
        request(VideoApi.getVideo(videoId), new Callback<VideoListEntity>() {
            @Override
            public void onSuccess(VideoListEntity data) {
                if (!isViewAttached()) {
                    return;
                }
                view.onVideoLoaded(data);
                // An entity without a name stops here, so no comment page is requested for it.
                if (!TextUtils.isEmpty(data.vedioName)) {
                    rowStart = 0;
                    loadVideoDetails();
                }
            }

            @Override
            public void onCodeError(int code, String msg, Object data) {
                // Any error code with the view attached gives the view a bare entity that carries
                // only the id, in place of the base error handling.
                if (isViewAttached()) {
                    // the video is gone: an entity without a file makes the screen say so
                    VideoListEntity deleted = new VideoListEntity();
                    deleted.vedioId = videoId;
                    view.onVideoLoaded(deleted);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isViewAttached()) {
                    view.onRequestFailed();
                }
            }
        });
    }

    public void loadVideoDetails() {
        loadComments();
    }

    /** The next page of comments (the first on the first call), with the barrages. */
    public void loadComments() {
        // The offset is taken now, so the reply computes the next offset from the page it asked
        // for even if rowStart changes in the meantime.
        final int start = rowStart;
        request(VideoApi.getVideoComments(videoId, start, ROWS), new Callback<RespVideoDetails>() {
            @Override
            public void onSuccess(RespVideoDetails data) {
                if (!isViewAttached()) {
                    return;
                }
                if (data.vedioCommentList == null) {
                    data.vedioCommentList = new ArrayList<>();
                }
                if (data.vedioBarrageList == null) {
                    data.vedioBarrageList = new ArrayList<>();
                }
                // The view receives the offset the page started at, for example 0 for the first
                // page after loadVideo.
                data.rowStart = start;
                // A zero page size is replaced by the size the request asked for.
                if (data.rows == 0) {
                    data.rows = ROWS;
                }
                // For example, start 0 with 10 comments leaves rowStart at 10 for the next call.
                // An empty page leaves it unchanged, so the next call asks for the same offset
                // again.
                rowStart = start + data.vedioCommentList.size();
                view.onCommentsLoaded(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isViewAttached()) {
                    view.onRequestFailed();
                }
            }
        });
    }

    public void sendComment(String videoId, String content, String replyUserId) {
        // Type "1" marks a comment, and replyUserId is passed through as given.
        send(videoId, content, replyUserId, "1");
    }

    /** A barrage costs 10 diamonds. */
    public void sendBarrage(String videoId, String content) {
        // A barrage is sent as type "2" and never answers a user.
        send(videoId, content, "", "2");
    }

    /**
     * Comments and barrages share one reply handler, so the view gets onCommentSent for either
     * kind.
     */
    private void send(String videoId, String content, String replyUserId, String type) {
        request(VideoApi.sendComment(videoId, content, replyUserId, type),
                data -> view.onCommentSent(data));
    }

    /** type: "1" like, "2" take back. A like plays the heart animation. */
    public void heartVideo(final String type, String videoId) {
        request(VideoApi.heartVideo(videoId, type), data -> {
            view.onHeartSuccess(data);
            // Only a like (type "1") shows the animation; taking a like back only updates the
            // view.
            if (TextUtils.equals(type, "1")) {
                showHeartAnimation();
            }
        });
    }

    /** The video is liked already: only the heart animation plays. */
    public void showHeartAnimation() {
        if (!isViewAttached()) {
            return;
        }
        View anchor = view.getView();
        // The popup is shown only when the view exists and is attached to a window, because
        // showAtLocation needs the anchor's window token.
        if (anchor != null && anchor.getWindowToken() != null) {
            new VideoHeartAnimPop(view.getViewContext()).showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    public void repeatHeart() {
        // Same as showHeartAnimation; no request is sent.
        showHeartAnimation();
    }

    /** money: the gift's price in diamonds. */
    public void rewardVideo(String videoId, String money) {
        request(VideoApi.rewardVideo(videoId, money), data -> view.onRewardSuccess(data));
    }

    /** Follows the video's author; every screen showing the author hears of it. */
    public void attentionUser(final String userId) {
        request(AttentionApi2.attention(userId), new Callback<RespAttention>() {
            @Override
            public void onSuccess(RespAttention data) {
                // The event carries the user id, "1" as the followed state, and this class's
                // simple name as its source, so subscribers can tell which page posted it.
                EventAttentionState event = new EventAttentionState();
                event.userId = userId;
                event.isAttention = "1";
                event.eventSourcePage = VideoDetailsPresenter.class.getSimpleName();
                EventBus.getDefault().post(event);
                // The event is posted even when the screen is gone; only the view update needs the
                // view attached.
                if (isViewAttached()) {
                    view.showAttentionState("1");
                }
            }
        });
    }

    public void followUser(String userId) {
        // Sends the same request and posts the same event as attentionUser.
        attentionUser(userId);
    }

    /** Opens the profile of a user who commented. */
    public void loadUserInfo(String userId) {
        // With a detached view or an empty id, nothing is opened.
        if (isViewAttached() && !TextUtils.isEmpty(userId)) {
            Navigator.toUserDetail(view.getViewContext(), userId);
        }
    }

    public void getUserInfo(String userId) {
        // Same as loadUserInfo.
        loadUserInfo(userId);
    }

    public void deleteComment(final String commentId) {
        // The view is told the id from the argument rather than anything in the reply.
        request(VideoApi.deleteComment(commentId), data -> view.onCommentDeleted(commentId));
    }

    public void reportComment(String commentId) {
        request(VideoApi.reportComment(commentId), data -> view.onReportSuccess(data));
    }

    public void reportVideo(String videoId, String reason) {
        // Reports of a video and reports of a comment end in the same onReportSuccess callback.
        request(VideoApi.reportVideo(videoId, reason), data -> view.onReportSuccess(data));
    }

    public void deleteVideo(String videoId) {
        request(VideoApi.deleteVideo(videoId), data -> view.onVideoDeleted());
    }
}
