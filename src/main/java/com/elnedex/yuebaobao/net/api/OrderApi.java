/*
 * Maps the order endpoints onto static calls into ApiClient.post, each with a path under "order/".
 * Two request styles are mixed. Most methods pass key and value pairs after the response class.
 * Others create a request bean, fill its options field and pass the bean before the class, or take
 * a bean the caller has already filled. Nothing is cached, and no order between calls is enforced
 * here; whether a grab, select, accept, cancel or complete is allowed is left entirely to the
 * server.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqApplyCancelOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqEvalyateAdd;
import com.elnedex.yuebaobao.net.bean.req.ReqMyWriteOrderDetail;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderAppraiseDetail;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderReply;
import com.elnedex.yuebaobao.net.bean.req.ReqPayOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqReceiveOrderList;
import com.elnedex.yuebaobao.net.bean.req.ReqRobberyOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptOrderCenter;
import com.elnedex.yuebaobao.net.bean.resp.RespAcceptWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyCancelOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespCancelOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteOrderAppraiseCommentBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseCommentReport;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseHeart;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobbeyOrderContent;
import com.elnedex.yuebaobao.net.bean.resp.RespSelectBaobao;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrderDetail;

import rx.Observable;

/**
 * Orders: written orders that servicers grab, direct orders, their payment, service, cancellation and appraisal.
 */
public final class OrderApi {

    /**
     * The private constructor keeps the class from being instantiated; every endpoint is a static
     * method.
     */
    private OrderApi() {
    }

    public static Observable<RespWriteOrder> writeOrder(ReqWriteOrder req) {
        return ApiClient.post("order/write", req, RespWriteOrder.class);
    }

    public static Observable<RespWriteOrderDetail> getWriteOrderDetail(String orderId) {
        // Each call builds a new bean, so concurrent calls never share options. Only orderId is
        // set; every other option field keeps whatever the bean holds after construction.
        ReqMyWriteOrderDetail req = new ReqMyWriteOrderDetail();
        req.options.orderId = orderId;
        return ApiClient.post("order/writeDetail", req, RespWriteOrderDetail.class);
    }

    public static Observable<RespAcceptWriteOrder> grabWriteOrder(String orderId) {
        return ApiClient.post("order/grab", RespAcceptWriteOrder.class, "orderId", orderId);
    }

    /** The servicers who grabbed the user's written order orderId. */
    public static Observable<RespFilterServiceList> getGrabbers(String orderId) {
        // The answer uses RespFilterServiceList, the same type as UserApi.filterServiceList, so
        // the same parsing code handles both lists.
        return ApiClient.post("order/grabbers", RespFilterServiceList.class, "orderId", orderId);
    }

    public static Observable<RespSelectBaobao> selectServicer(String orderId, String serviceUserId) {
        return ApiClient.post("order/select", RespSelectBaobao.class, "orderId", orderId, "serviceUserId", serviceUserId);
    }

    public static Observable<RespRobberyOrder> getRobberyOrder(String serviceUserId) {
        // Uses the same new-bean-per-call pattern as getWriteOrderDetail, but keyed by
        // serviceUserId instead of an order id.
        ReqRobberyOrder req = new ReqRobberyOrder();
        req.options.serviceUserId = serviceUserId;
        return ApiClient.post("order/robbery", req, RespRobberyOrder.class);
    }

    /** Orders serviceId from toUserId; orderPrice per unit and actualCost in cents, voucherId may be empty. */
    public static Observable<RespRobbeyOrderContent> createOrder(String serviceId, String toUserId, int orderPrice, int orderNum, int actualCost, String voucherId) {
        // actualCost is sent exactly as the caller computed it. Nothing here checks it against
        // orderPrice times orderNum or against the voucher, and an empty voucherId is forwarded
        // like any other value.
        return ApiClient.post("order/create", RespRobbeyOrderContent.class, "serviceId", serviceId, "toUserId", toUserId, "orderPrice", orderPrice, "orderNum", orderNum, "actualCost", actualCost, "voucherId", voucherId);
    }

    /** As createOrder, with when and where the service is (startTime ms; position, lat, lng, city for offline skills) and a note. */
    public static Observable<RespRobbeyOrderContent> createOrder(String serviceId, String toUserId, int orderPrice, int orderNum, int actualCost, String voucherId,
                                                               long startTime, String position, String lat, String lng, String city, String description) {
        // This overload uses the same path as the short one. The short overload leaves the six
        // scheduling keys out entirely rather than sending blanks, so the two are not
        // interchangeable wherever a missing key and an empty one are treated differently.
        // startTime is a long while lat and lng stay Strings, unparsed.
        return ApiClient.post("order/create", RespRobbeyOrderContent.class, "serviceId", serviceId, "toUserId", toUserId, "orderPrice", orderPrice, "orderNum", orderNum, "actualCost", actualCost, "voucherId", voucherId,
                "startTime", startTime, "position", position, "lat", lat, "lng", lng, "city", city, "description", description);
    }

    public static Observable<RespOrderDetail> getOrderDetail(String orderId) {
        return ApiClient.post("order/detail", RespOrderDetail.class, "orderId", orderId);
    }

    public static Observable<RespMakeOrderRecordList> getMakeOrderList(int rowStart, int rows) {
        // getMakeOrderList sends paging as pairs, while getReceiveOrderList fills
        // ReqReceiveOrderList.options. Both answer with RespMakeOrderRecordList, so a change to
        // paging must be made in both styles.
        return ApiClient.post("order/made", RespMakeOrderRecordList.class, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespMakeOrderRecordList> getReceiveOrderList(int rowStart, int rows) {
        ReqReceiveOrderList req = new ReqReceiveOrderList();
        req.options.rowStart = rowStart;
        req.options.rows = rows;
        return ApiClient.post("order/received", req, RespMakeOrderRecordList.class);
    }

    public static Observable<RespAcceptOrderCenter> getOrderCenter(int rowStart, int rows) {
        return ApiClient.post("order/center", RespAcceptOrderCenter.class, "rowStart", rowStart, "rows", rows);
    }

    /** The servicer starts serving a paid order. */
    public static Observable<RespOrderDetail> acceptOrder(String orderId) {
        // The answer is parsed as RespOrderDetail, the same type getOrderDetail returns.
        return ApiClient.post("order/accept", RespOrderDetail.class, "orderId", orderId);
    }

    public static Observable<RespCancelOrder> cancelOrder(String orderId, String cancelReason, String cancelType) {
        // cancelReason and cancelType are free Strings; no allowed values are checked here.
        return ApiClient.post("order/cancel", RespCancelOrder.class, "orderId", orderId, "cancelReason", cancelReason, "cancelType", cancelType);
    }

    public static Observable<RespApplyCancelOrder> applyCancelOrder(ReqApplyCancelOrder req) {
        // This is the bean form with its own path, separate from cancelOrder's pair form and
        // "order/cancel".
        return ApiClient.post("order/applyCancel", req, RespApplyCancelOrder.class);
    }

    /** payType: ReqPayOrder.PAY_RECHARGE (from the balance), PAY_ALIPAY or PAY_WECHAT. */
    public static Observable<RespPayOrder> payOrder(String payType, ReqPayOrder req) {
        // The path is "order/pay/" followed by payType verbatim. A null payType yields
        // "order/pay/null" through string concatenation, and an empty one leaves the path ending
        // in a slash. The same ReqPayOrder bean serves every pay type.
        return ApiClient.post("order/pay/" + payType, req, RespPayOrder.class);
    }

    public static Observable<RespEvaluateAdd> addEvaluate(ReqEvalyateAdd req) {
        return ApiClient.post("order/evaluate", req, RespEvaluateAdd.class);
    }

    public static Observable<RespShareOrder> shareOrder(String orderId) {
        return ApiClient.post("order/share", RespShareOrder.class, "orderId", orderId);
    }

    public static Observable<RespOrderAppraiseDetail> getAppraiseDetail(ReqOrderAppraiseDetail req) {
        return ApiClient.post("order/appraiseDetail", req, RespOrderAppraiseDetail.class);
    }

    public static Observable<RespOrderAppraiseComment> commentAppraise(String orderAppraiseId, String replyUserId, String content) {
        // Mirrors DynamicApi.commentDynamic, with orderAppraiseId in place of dynamicId and the
        // same key order.
        return ApiClient.post("order/appraiseComment", RespOrderAppraiseComment.class, "orderAppraiseId", orderAppraiseId, "replyUserId", replyUserId, "content", content);
    }

    public static Observable<RespDeleteOrderAppraiseCommentBySelf> deleteAppraiseComment(String commentId) {
        return ApiClient.post("order/appraiseCommentDelete", RespDeleteOrderAppraiseCommentBySelf.class, "commentId", commentId);
    }

    public static Observable<RespOrderAppraiseCommentReport> reportAppraiseComment(String commentId) {
        return ApiClient.post("order/appraiseCommentReport", RespOrderAppraiseCommentReport.class, "commentId", commentId);
    }

    /** isHeart: 1 like, 2 take back. */
    public static Observable<RespOrderAppraiseHeart> heartAppraise(String orderAppraiseId, String isHeart) {
        // As in DynamicApi.heartDynamic, isHeart goes as a String and is not validated here.
        return ApiClient.post("order/appraiseHeart", RespOrderAppraiseHeart.class, "orderAppraiseId", orderAppraiseId, "isHeart", isHeart);
    }

    public static Observable<RespOrderReply> getOrderReplies(ReqOrderReply req) {
        // The caller builds and fills ReqOrderReply; this method only adds the path and the
        // response type.
        return ApiClient.post("order/replies", req, RespOrderReply.class);
    }
}
