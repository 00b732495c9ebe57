/*
 * Covers following and unfollowing one user, the balance lookup and the order lookup between two
 * users. Each method fills a request bean's options, then posts it to one endpoint with its
 * response class through ApiClient.post. Nothing is kept between calls.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqAttention;
import com.elnedex.yuebaobao.net.bean.req.ReqEachotherOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespEachotherOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;

import rx.Observable;

/**
 * Following one user, and the two small lookups the chat and IM screens make (the user's balances, the order between two users).
 */
public final class AttentionApi2 {

    private AttentionApi2() {
    }

    /**
     * Only the target goes in the options; unlike AttentionApi.followAll, no follower id is
     * passed.
     */
    public static Observable<RespAttention> attention(String toUserId) {
        ReqAttention req = new ReqAttention();
        req.options.toUserId = toUserId;
        return ApiClient.post("attention/add", req, RespAttention.class);
    }

    /**
     * follow, followUser and addAttention all return attention(toUserId), so a change to attention
     * changes every one of them.
     */
    public static Observable<RespAttention> follow(String toUserId) {
        return attention(toUserId);
    }

    public static Observable<RespAttention> followUser(String toUserId) {
        return attention(toUserId);
    }

    public static Observable<RespAttention> addAttention(String toUserId) {
        return attention(toUserId);
    }

    /**
     * This uses the same bean and response type as following, but posts to attention/cancel
     * instead of attention/add.
     */
    public static Observable<RespAttention> cancelAttention(String toUserId) {
        ReqAttention req = new ReqAttention();
        req.options.toUserId = toUserId;
        return ApiClient.post("attention/cancel", req, RespAttention.class);
    }

    public static Observable<RespMeInCome> getMeInCome() {
        // The balance lookup posts a fresh ReqMeInCome with no options set.
        return ApiClient.post("wallet/meIncome", new ReqMeInCome(), RespMeInCome.class);
    }

    /** The latest order between the user and chatUserId for serviceId (the skill shown atop a chat). */
    public static Observable<RespEachotherOrder> getEachotherOrder(String chatUserId, String serviceId) {
        ReqEachotherOrder req = new ReqEachotherOrder();
        req.options.chatUserId = chatUserId;
        req.options.serviceId = serviceId;
        // Both ids are copied into the bean unchecked, so a null passes straight through to the
        // request.
        return ApiClient.post("order/eachother", req, RespEachotherOrder.class);
    }
}
