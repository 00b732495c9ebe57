/*
 * Maps the video endpoints onto static calls into ApiClient.post with paths under "video/". Most
 * calls pass key and value pairs; only rewardVideo fills a request bean. The key for a video id is
 * the string "vedioId" everywhere, and it has to stay exactly that way in every method, because a
 * typo in one key string breaks only that call. getVideo and getVideoDetail share one path but
 * parse the answer into different types, and no state links any of the calls.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqRewardVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespCleanVedioMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespRewardVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoMsgList;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;

import rx.Observable;

/**
 * Videos: lists, detail, likes, comments and barrages, rewards, reports, publishing and the messages about them.
 */
public final class VideoApi {

    private VideoApi() {
    }

    public static Observable<RespDeleteVideo> deleteVideo(String vedioId) {
        return ApiClient.post("video/delete", RespDeleteVideo.class, "vedioId", vedioId);
    }

    /** listType: 1 newest, 2 one user's (userId), 3 of followed users, 4 most liked first. */
    public static Observable<RespVideoList> getVideoList(int listType, String userId, int rowStart, int rows) {
        // listType is an int and userId is always sent, even for list types that ignore it, so a
        // null userId goes along as given.
        return ApiClient.post("video/list", RespVideoList.class, "listType", listType, "userId", userId, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespVedioAllDetail> getVideoDetail(String vedioId, int rowStart, int rows) {
        return ApiClient.post("video/detail", RespVedioAllDetail.class, "vedioId", vedioId, "rowStart", rowStart, "rows", rows);
    }

    /** One video as the lists show it (the detail without its likes, rewards and comments). */
    public static Observable<VideoListEntity> getVideo(String vedioId) {
        // getVideo sends to the same "video/detail" path as getVideoDetail, with rowStart fixed at
        // 0 and rows at 1, and parses the answer into VideoListEntity. Only the fields that class
        // declares are kept, and a change to this endpoint affects both methods.
        return ApiClient.post("video/detail", VideoListEntity.class, "vedioId", vedioId, "rowStart", 0, "rows", 1);
    }

    public static Observable<RespVideoDetails> getVideoComments(String vedioId, int rowStart, int rows) {
        return ApiClient.post("video/comments", RespVideoDetails.class, "vedioId", vedioId, "rowStart", rowStart, "rows", rows);
    }

    /** type: 1 like, 2 take back. */
    public static Observable<RespHeartVideo> heartVideo(String vedioId, String type) {
        // type is a String, the same scheme as DynamicApi.heartDynamic's isHeart, but it is sent
        // under the key "type".
        return ApiClient.post("video/heart", RespHeartVideo.class, "vedioId", vedioId, "type", type);
    }

    /** type: 1 a comment, 2 a barrage (costs diamonds). */
    public static Observable<RespSendComment> sendComment(String vedioId, String content, String replyUserId, String type) {
        // The parameter order differs from DynamicApi.commentDynamic: content comes before
        // replyUserId here. Both are Strings, so swapping them compiles without any error.
        return ApiClient.post("video/comment", RespSendComment.class, "vedioId", vedioId, "content", content, "replyUserId", replyUserId, "type", type);
    }

    public static Observable<RespSendComment> deleteComment(String commentId) {
        // The answer is parsed as RespSendComment, the same type sendComment returns.
        return ApiClient.post("video/commentDelete", RespSendComment.class, "commentId", commentId);
    }

    public static Observable<RespReportVedio> reportComment(String commentId) {
        return ApiClient.post("video/commentReport", RespReportVedio.class, "commentId", commentId);
    }

    public static Observable<RespReportVedio> reportVideo(String vedioId, String reason) {
        // reportComment and reportVideo share RespReportVedio; reason is a free String and is not
        // checked.
        return ApiClient.post("video/report", RespReportVedio.class, "vedioId", vedioId, "reason", reason);
    }

    public static Observable<RespRewardVideo> rewardVideo(String vedioId, String money) {
        // Each call creates its own ReqRewardVideo. money is a String, so the amount travels as
        // text.
        ReqRewardVideo req = new ReqRewardVideo();
        req.options.vedioId = vedioId;
        req.options.money = money;
        return ApiClient.post("video/reward", req, RespRewardVideo.class);
    }

    public static Observable<VideoListEntity> publishVideo(String title, String vedioName, String vedioImage, String videoTagId, int vedioWidth, int vedioHeight) {
        // The answer is parsed as VideoListEntity, the type getVideo also returns. Width and
        // height are ints and are not checked for zero.
        return ApiClient.post("video/publish", VideoListEntity.class, "title", title, "vedioName", vedioName, "vedioImage", vedioImage, "videoTagId", videoTagId, "vedioWidth", vedioWidth, "vedioHeight", vedioHeight);
    }

    public static Observable<RespVideoMsgList> getVideoMessages(long startTime, int rowStart, int rows) {
        // startTime is a long, like DynamicApi.getDynamicMessages.
        return ApiClient.post("video/messages", RespVideoMsgList.class, "startTime", startTime, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespCleanVedioMsg> clearVideoMessages() {
        return ApiClient.post("video/messagesClear", RespCleanVedioMsg.class);
    }

    public static Observable<RespRecommendUserVedio> getRecommendUsers() {
        return ApiClient.post("video/recommendUsers", RespRecommendUserVedio.class);
    }
}
