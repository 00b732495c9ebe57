/*
 * Turns following, contact lists and the black list into observables from ApiClient.post. A method
 * either passes the response class followed by alternating name and value arguments, or fills a
 * request bean's options and posts the bean. No method here checks its arguments.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqMyContactList;
import com.elnedex.yuebaobao.net.bean.resp.RespAllAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackList;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;

import rx.Observable;

/**
 * Following several users at once, the contact lists and the black list.
 */
public final class AttentionApi {

    private AttentionApi() {
    }

    /** userIds: ids joined by '|'; userId: the follower. */
    public static Observable<RespAllAttention> followAll(String userIds, String userId) {
        // The names and values alternate after the response class: "userIds" then its value,
        // "userId" then its value.
        return ApiClient.post("attention/addAll", RespAllAttention.class, "userIds", userIds, "userId", userId);
    }

    /** attentionType: ReqMyContactList.EACHOTHER or MY_ATTENTION. */
    public static Observable<RespMyContactList> getContacts(String attentionType) {
        ReqMyContactList req = new ReqMyContactList();
        req.options.attentionType = attentionType;
        // The list type travels inside the bean's options rather than as a name and value pair.
        return ApiClient.post("attention/contacts", req, RespMyContactList.class);
    }

    public static Observable<RespBlackList> getBlackList(int rowStart, int rows) {
        // The paging values go as ints, while the other parameters in this class go as strings.
        return ApiClient.post("user/blackList", RespBlackList.class, "rowStart", rowStart, "rows", rows);
    }

    /** blackState: 1 block, 2 unblock. */
    public static Observable<RespBlackResult> changeBlackState(String toUserId, String blackState) {
        // blackState is sent exactly as given, with no check that it is 1 or 2.
        return ApiClient.post("user/black", RespBlackResult.class, "toUserId", toUserId, "blackState", blackState);
    }
}
