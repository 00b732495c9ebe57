/*
 * Gives each dynamic endpoint its own static method. The method hands ApiClient.post a path under
 * "dynamic/", the response class to parse into, and its arguments as alternating key and value
 * pairs, then returns the resulting rx Observable unchanged. The key strings, not the Java
 * parameter names, are what reach ApiClient, so renaming a parameter changes nothing while editing
 * a key string changes the request. No method holds state or depends on another having run first,
 * so the calls may be made in any order.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.resp.RespAttentionDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespCleanDynamicMsg;
import com.elnedex.yuebaobao.net.bean.resp.RespCommentDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicMsgList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPublishDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespReportDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;

import rx.Observable;

/**
 * Dynamics (posts with paid or free images): lists, detail, likes, comments, payment, publishing and the messages about them.
 */
public final class DynamicApi {

    /**
     * The private constructor means the class is never instantiated; its methods are used only
     * statically.
     */
    private DynamicApi() {
    }

    /** The newest dynamics; dynamicTimestamp 0 for the first page. */
    public static Observable<RespDynamicList> getDynamicList(long dynamicTimestamp, int rowStart, int rows) {
        // The arguments after the response class alternate key and value, so dropping or swapping
        // one pair shifts every later key onto the wrong value. The long timestamp and the int
        // rowStart and rows are not range-checked here, so zero or negative values go through as
        // given.
        return ApiClient.post("dynamic/list", RespDynamicList.class, "dynamicTimestamp", dynamicTimestamp, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespAttentionDynamicList> getAttentionDynamicList(int rowStart, int rows) {
        return ApiClient.post("dynamic/attention", RespAttentionDynamicList.class, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespRecommendDynamicList> getRecommendDynamicList(int rowStart, int rows) {
        return ApiClient.post("dynamic/recommend", RespRecommendDynamicList.class, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespSelfDynamicList> getSelfDynamicList(int rowStart, int rows) {
        return ApiClient.post("dynamic/mine", RespSelfDynamicList.class, "rowStart", rowStart, "rows", rows);
    }

    /**
     * userId is forwarded unchecked, so a null or empty id reaches ApiClient.post as it is.
     */
    public static Observable<RespOtherDynamicList> getOtherDynamicList(String userId, int rowStart, int rows) {
        return ApiClient.post("dynamic/other", RespOtherDynamicList.class, "userId", userId, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespDynamicDetail> getDynamicDetail(String dynamicId, int rowStart, int rows) {
        return ApiClient.post("dynamic/detail", RespDynamicDetail.class, "dynamicId", dynamicId, "rowStart", rowStart, "rows", rows);
    }

    /** isHeart: 1 like, 2 take back. */
    public static Observable<RespHeartDynamic> heartDynamic(String dynamicId, String isHeart) {
        // isHeart is a String, so the values from the comment go as "1" or "2", not as numbers,
        // and no other value is filtered out here.
        return ApiClient.post("dynamic/heart", RespHeartDynamic.class, "dynamicId", dynamicId, "isHeart", isHeart);
    }

    public static Observable<RespPayDynamic> payDynamic(String dynamicId, int diamond) {
        // payDynamic and payImage both answer with RespPayDynamic, so one handler can parse either
        // result. diamond is sent as given, with no check here against any balance.
        return ApiClient.post("dynamic/pay", RespPayDynamic.class, "dynamicId", dynamicId, "diamond", diamond);
    }

    /** Opens one locked image of a dynamic (the lists know the image, not always its dynamic). */
    public static Observable<RespPayDynamic> payImage(String imageId, int diamond) {
        return ApiClient.post("dynamic/payImage", RespPayDynamic.class, "imageId", imageId, "diamond", diamond);
    }

    public static Observable<RespCommentDynamic> commentDynamic(String dynamicId, String replyUserId, String content) {
        // commentDynamic is a reply only when replyUserId is set; the value is forwarded
        // unchanged, null or empty included.
        return ApiClient.post("dynamic/comment", RespCommentDynamic.class, "dynamicId", dynamicId, "replyUserId", replyUserId, "content", content);
    }

    public static Observable<RespDeleteDynamicComment> deleteComment(String commentId) {
        return ApiClient.post("dynamic/commentDelete", RespDeleteDynamicComment.class, "commentId", commentId);
    }

    public static Observable<RespReportDynamicComment> reportComment(String commentId) {
        return ApiClient.post("dynamic/commentReport", RespReportDynamicComment.class, "commentId", commentId);
    }

    public static Observable<RespDeleteDynamicBySelf> deleteDynamic(String dynamicId) {
        return ApiClient.post("dynamic/delete", RespDeleteDynamicBySelf.class, "dynamicId", dynamicId);
    }

    public static Observable<Object> reportDynamic(String dynamicId, String content) {
        // The answer is parsed into plain Object, so callers get no typed fields and can rely only
        // on whether the Observable emits or errors.
        return ApiClient.post("dynamic/report", Object.class, "dynamicId", dynamicId, "content", content);
    }

    /** images: the uploaded images' names; price: diamonds to open them, 0 free. */
    public static Observable<RespPublishDynamic> publishDynamic(String content, java.util.List<String> images, int price) {
        // images is a List that goes in as a single value among the pairs, unlike
        // UserApi.applyRecommend, which takes names already joined into one String. An empty list
        // is passed on as it is.
        return ApiClient.post("dynamic/publish", RespPublishDynamic.class, "content", content, "images", images, "price", price);
    }

    public static Observable<RespDynamicMsgList> getDynamicMessages(long startTime, int rowStart, int rows) {
        // startTime is a long, like dynamicTimestamp in getDynamicList, while the paging values
        // stay ints.
        return ApiClient.post("dynamic/messages", RespDynamicMsgList.class, "startTime", startTime, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespCleanDynamicMsg> clearDynamicMessages() {
        // No pairs follow the response class, so only the path and the response type go to
        // ApiClient.post.
        return ApiClient.post("dynamic/messagesClear", RespCleanDynamicMsg.class);
    }
}
