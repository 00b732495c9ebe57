/*
 * Sends and fetches red envelopes through ApiClient.post. sendRedEnvelope fills a
 * ReqSendRedEnvelope bean, while the system envelope calls take no arguments. Nothing is kept
 * between calls, so nothing here orders the info, grab and share calls.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqGrabRedEnvelope;
import com.elnedex.yuebaobao.net.bean.req.ReqSendRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespGrabRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespRedEnvelopeInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespSendRedEnvelope;

import rx.Observable;

/**
 * Red envelopes (diamond gifts) between users, and the system red envelope everyone can grab.
 */
public final class RedEnvelopeApi {

    private RedEnvelopeApi() {
    }

    /** money: diamonds; type: 1 a gift from the gift panel, 2 a red envelope. */
    public static Observable<RespSendRedEnvelope> sendRedEnvelope(String toUserId, String money, String type, String giftId) {
        // All four options are Strings, money included, so a diamond count travels as text. giftId
        // is set whatever type is, so for type 2 it carries whatever the caller passed.
        ReqSendRedEnvelope req = new ReqSendRedEnvelope();
        req.options.toUserId = toUserId;
        req.options.money = money;
        req.options.type = type;
        req.options.giftId = giftId;
        return ApiClient.post("gift/sendRedEnvelope", req, RespSendRedEnvelope.class);
    }

    public static Observable<RespRedEnvelopeInfo> getRedEnvelopeInfo() {
        return ApiClient.post("redEnvelope/info", RespRedEnvelopeInfo.class);
    }

    public static Observable<RespGrabRedEnvelope> grab() {
        // grab sends a newly created, empty ReqGrabRedEnvelope bean, while getRedEnvelopeInfo and
        // reportShare use the form with no pairs.
        return ApiClient.post("redEnvelope/grab", new ReqGrabRedEnvelope(), RespGrabRedEnvelope.class);
    }

    public static Observable<Object> reportShare() {
        return ApiClient.post("redEnvelope/share", Object.class);
    }
}
