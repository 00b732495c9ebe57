/*
 * Sends one order id to "order/complete" through ApiClient.post and returns the RespCompleteOrder
 * Observable; the class holds nothing else.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;

import rx.Observable;

/**
 * The order sender confirms an order's service complete.
 */
public final class OrderCompleteApi {

    private OrderCompleteApi() {
    }

    public static Observable<RespCompleteOrder> completeOrder(String orderId) {
        return ApiClient.post("order/complete", RespCompleteOrder.class, "orderId", orderId);
    }
}
