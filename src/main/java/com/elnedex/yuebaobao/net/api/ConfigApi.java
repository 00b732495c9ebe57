/*
 * Fetches the lists the server keeps for all users, each through ApiClient.post with an endpoint
 * and a response class. Most calls send no parameters at all. The two skill lookups add serviceId
 * as a name and value pair, and the recommend config alone posts an empty request bean. Nothing is
 * cached here, so every call builds a fresh observable.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqRecommendConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.net.bean.resp.RespCityList;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespSensitiveWord;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoTag;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawConfig;

import rx.Observable;

/**
 * Lists the server keeps for everyone: cities, sensitive words, skills and their tags and prices, video tags, recharge offers, withdrawal rules, certifications.
 */
public final class ConfigApi {

    private ConfigApi() {
    }

    public static Observable<RespCityList> getCityList() {
        // This is the bare form of the call: an endpoint and a response class, with no parameters
        // or bean.
        return ApiClient.post("system/cityList", RespCityList.class);
    }

    public static Observable<RespSensitiveWord> getSensitiveWords() {
        return ApiClient.post("system/sensitiveWords", RespSensitiveWord.class);
    }

    public static Observable<RespAllSkillCategory> getAllSkillCategory() {
        return ApiClient.post("system/skillCategories", RespAllSkillCategory.class);
    }

    public static Observable<RespServiceTagInfo> getServiceTags(String serviceId) {
        // serviceId picks the skill whose tags come back; it is sent as given, unchecked.
        return ApiClient.post("system/serviceTags", RespServiceTagInfo.class, "serviceId", serviceId);
    }

    public static Observable<RespFilterServicePrice> getServicePrice(String serviceId) {
        // Uses the same serviceId pair as getServiceTags, but a different endpoint and response
        // class.
        return ApiClient.post("system/servicePrice", RespFilterServicePrice.class, "serviceId", serviceId);
    }

    public static Observable<RespVideoTag> getVideoTags() {
        return ApiClient.post("system/videoTags", RespVideoTag.class);
    }

    public static Observable<RespRecommendConfig> getRecommendConfig() {
        // The only call here that posts a request bean, and it has no options set.
        return ApiClient.post("system/recommendConfig", new ReqRecommendConfig(), RespRecommendConfig.class);
    }

    public static Observable<RespRechargeList> getRechargeList() {
        return ApiClient.post("system/rechargeList", RespRechargeList.class);
    }

    public static Observable<RespWithdrawConfig> getWithdrawConfig() {
        return ApiClient.post("system/withdrawConfig", RespWithdrawConfig.class);
    }

    public static Observable<RespUnitarAttestationItem> getUnitaryAttestation() {
        return ApiClient.post("system/unitaryAttestation", RespUnitarAttestationItem.class);
    }
}
