/*
 * Wraps the score endpoints under "score/" and the score gift endpoints under "gift/" as static
 * calls into ApiClient.post. Some methods pass key and value pairs; getSignInInfo and
 * getTaskReward send request beans instead. No state is held, so getSignInInfo and doSignIn may be
 * called in either order as far as this code goes.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqSignInInfo;
import com.elnedex.yuebaobao.net.bean.req.ReqTaskReward;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespScorGiftList;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreCostList;
import com.elnedex.yuebaobao.net.bean.resp.RespSendScoreGift;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespTaskReward;

import rx.Observable;

/**
 * Score: gifts paid with score, daily sign-in and tasks, and the score records.
 */
public final class ScoreGiftApi {

    private ScoreGiftApi() {
    }

    /** price: the gift's score; count: how many. */
    public static Observable<RespSendScoreGift> sendScoreGift(int price, String count, String toUserId, String giftName, String giftId) {
        // price is an int while count is a String, so the two are sent in different forms.
        // giftName travels alongside giftId, and nothing checks that they belong together.
        return ApiClient.post("gift/sendScore", RespSendScoreGift.class, "price", price, "count", count, "toUserId", toUserId, "giftName", giftName, "giftId", giftId);
    }

    public static Observable<RespSignInInfo> getSignInInfo() {
        // getSignInInfo sends an empty new ReqSignInInfo bean, while doSignIn sends no pairs at
        // all.
        return ApiClient.post("score/signInInfo", new ReqSignInInfo(), RespSignInInfo.class);
    }

    public static Observable<RespDoSignIn> doSignIn() {
        return ApiClient.post("score/signIn", RespDoSignIn.class);
    }

    public static Observable<RespTaskReward> getTaskReward(String taskId) {
        // A new bean is created per call with only taskId set, so repeated calls never share
        // options.
        ReqTaskReward req = new ReqTaskReward();
        req.options.taskId = taskId;
        return ApiClient.post("score/taskReward", req, RespTaskReward.class);
    }

    public static Observable<RespScorGiftList> getScoreGiftList(int giftType, int rowStart, int rows) {
        // giftType is an int and is forwarded without any range check.
        return ApiClient.post("gift/scoreList", RespScorGiftList.class, "giftType", giftType, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespScoreCostList> getScoreCostList(int rowStart, int rows) {
        return ApiClient.post("score/costList", RespScoreCostList.class, "rowStart", rowStart, "rows", rows);
    }
}
