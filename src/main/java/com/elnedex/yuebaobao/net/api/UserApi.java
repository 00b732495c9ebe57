/*
 * Maps the user, ranking, skill and home endpoints onto static calls into ApiClient.post. Paths
 * fall under "user/", "rank/", "skill/" and "home/". Three request styles are mixed: key and value
 * pairs after the response class, beans the method creates and fills, and beans the caller fills.
 * Every call stands alone, with no shared state and no required order. Several pairs of methods
 * reuse one response type or one path, so a change to such a type or path affects both methods.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqApplyServicer;
import com.elnedex.yuebaobao.net.bean.req.ReqFeedBack;
import com.elnedex.yuebaobao.net.bean.req.ReqFilterServiceList;
import com.elnedex.yuebaobao.net.bean.req.ReqIDAuth;
import com.elnedex.yuebaobao.net.bean.req.ReqMePrice;
import com.elnedex.yuebaobao.net.bean.req.ReqOtherProfile;
import com.elnedex.yuebaobao.net.bean.req.ReqReport;
import com.elnedex.yuebaobao.net.bean.req.ReqSkillDetailsList;
import com.elnedex.yuebaobao.net.bean.resp.RespActiveUserList;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicer;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicerInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.net.bean.resp.RespCharmRank;
import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.net.bean.resp.RespIDAuth;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;
import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceApplyItem;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;
import com.elnedex.yuebaobao.net.bean.resp.RespUserEvaluateList;

import rx.Observable;

/**
 * Profiles, certification, reports and feedback, rankings, invitations, the home page and the servicer's own price settings.
 */
public final class UserApi {

    /**
     * The private constructor keeps the class from being instantiated; every endpoint is static.
     */
    private UserApi() {
    }

    public static Observable<RespOtherProfile> getOtherProfile(String userId) {
        // Each call creates its own ReqOtherProfile with only userId set.
        ReqOtherProfile req = new ReqOtherProfile();
        req.options.userId = userId;
        return ApiClient.post("user/other", req, RespOtherProfile.class);
    }

    public static Observable<RespHomeTab> getHomeTab(String city, String lat, String lng) {
        // city, lat and lng are Strings passed as given; coordinates are not parsed or checked
        // here.
        return ApiClient.post("home/tab", RespHomeTab.class, "city", city, "lat", lat, "lng", lng);
    }

    /** screenType: 1 active users, 2 new users. */
    public static Observable<RespActiveUserList> getActiveUsers(String screenType, int rowStart, int rows) {
        // screenType is a String, so the values from the comment go as "1" or "2".
        return ApiClient.post("user/activeList", RespActiveUserList.class, "screenType", screenType, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespIDAuth> idAuth(ReqIDAuth req) {
        return ApiClient.post("user/idAuth", req, RespIDAuth.class);
    }

    public static Observable<RespAttestationSkillList> getAttestationSkillList() {
        return ApiClient.post("user/attestationSkills", RespAttestationSkillList.class);
    }

    public static Observable<RespServiceApplyItem> getServiceApply(String serviceId) {
        return ApiClient.post("user/serviceApply", RespServiceApplyItem.class, "serviceId", serviceId);
    }

    public static Observable<RespApplyServicerInfo> getApplyServicerInfo(String serviceId) {
        return ApiClient.post("user/applyServicerInfo", RespApplyServicerInfo.class, "serviceId", serviceId);
    }

    public static Observable<RespApplyServicer> applyServicer(ReqApplyServicer req) {
        return ApiClient.post("user/applyServicer", req, RespApplyServicer.class);
    }

    public static Observable<RespMePrice> getServicePrices() {
        // getServicePrices and setServicePrices both answer with RespMePrice, the same type for
        // reading and for saving.
        return ApiClient.post("user/prices", RespMePrice.class);
    }

    public static Observable<RespMePrice> setServicePrices(ReqMePrice req) {
        return ApiClient.post("user/setPrices", req, RespMePrice.class);
    }

    public static Observable<Object> report(ReqReport req) {
        // Both report and feedback parse the answer into plain Object, so only emission or error
        // tells the caller anything.
        return ApiClient.post("user/report", req, Object.class);
    }

    public static Observable<Object> feedback(String content) {
        // Each call creates a new ReqFeedBack with only content set.
        ReqFeedBack req = new ReqFeedBack();
        req.options.content = content;
        return ApiClient.post("user/feedback", req, Object.class);
    }

    public static Observable<RespInComeRankList> getIncomeRank() {
        // The income, cost and score rankings take no arguments and no paging, unlike getCharmRank
        // below.
        return ApiClient.post("rank/income", RespInComeRankList.class);
    }

    public static Observable<RespCostRankList> getCostRank() {
        return ApiClient.post("rank/cost", RespCostRankList.class);
    }

    public static Observable<RespScoreRankList> getScoreRank() {
        return ApiClient.post("rank/score", RespScoreRankList.class);
    }

    public static Observable<RespCharmRank> getCharmRank(int rowStart, int rows) {
        return ApiClient.post("rank/charm", RespCharmRank.class, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespCostLevelInfo> getCostLevelInfo() {
        return ApiClient.post("user/costLevel", RespCostLevelInfo.class);
    }

    public static Observable<RespInvitationInfo> getInvitationInfo(int rowStart, int rows) {
        return ApiClient.post("user/invitation", RespInvitationInfo.class, "rowStart", rowStart, "rows", rows);
    }

    /** Servicers of a skill near city, newest first (timeStamp 0 for the first page). */
    public static Observable<RespSkillDetailsList> getSkillDetailsList(ReqSkillDetailsList req) {
        // This overload uses the same path as the next one. Here the bean carries whatever fields
        // the caller set on ReqSkillDetailsList, while the pair form sends exactly its five keys.
        return ApiClient.post("skill/list", req, RespSkillDetailsList.class);
    }

    /** One tab of the servicers of a skill: type "1" recommended, "2" newest, "3" followed. */
    public static Observable<RespSkillDetailsList> getSkillDetailsList(String serviceId, String type, String city, int rowStart, int rows) {
        // type goes as a String, so "1" and 1 are not interchangeable at the call site. city is
        // forwarded unchecked.
        return ApiClient.post("skill/list", RespSkillDetailsList.class, "serviceId", serviceId, "type", type, "city", city, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespFilterServiceList> filterServiceList(ReqFilterServiceList req) {
        return ApiClient.post("skill/filter", req, RespFilterServiceList.class);
    }

    public static Observable<RespRecommendServicerList> getRecommendServicers(String serviceId) {
        return ApiClient.post("skill/recommend", RespRecommendServicerList.class, "serviceId", serviceId);
    }

    public static Observable<RespSkillShow> getSkillShow(String userId, String serviceId, int rowStart, int rows) {
        return ApiClient.post("skill/show", RespSkillShow.class, "userId", userId, "serviceId", serviceId, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespUserEvaluateList> getUserEvaluateList(String userId, int rowStart, int rows) {
        return ApiClient.post("skill/evaluations", RespUserEvaluateList.class, "userId", userId, "rowStart", rowStart, "rows", rows);
    }

    /** Photos and videos (uploaded names joined by ",") entered for the home page's recommended babies. */
    public static Observable<Object> applyRecommend(String images, String videos) {
        // images and videos are single Strings, so the caller joins the names before calling; for
        // example, names a and b become "a,b". Empty strings are passed on unchanged.
        return ApiClient.post("user/recommendApply", Object.class, "images", images, "videos", videos);
    }
}
