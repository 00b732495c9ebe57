/*
 * Loads the order to be evaluated and sends the user's evaluation of it. setOrderId must be called
 * before loadOrderDetail; addEvaluate takes its own order id and fills the request from its
 * arguments and the signed-in user.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.req.ReqEvalyateAdd;
import com.elnedex.yuebaobao.presenter.contract.EvaluateView;

/**
 * Evaluating the other side of an order.
 */
public class EvaluatePresenter2 extends BasePresenter<EvaluateView> {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void loadOrderDetail() {
        request(view, OrderApi.getOrderDetail(orderId), data -> view.showOrderDetail(data));
    }

    /**
     * Evaluates toUserId for the order: score 1 to 5, isAnonymous "1" yes "2" no; evaluateType "1"
     * is the user evaluating the baby, otherwise the baby evaluating the user.
     */
    public void addEvaluate(String orderId, String content, String isAnonymous, int score, String serviceId,
                            String toUserId, String evaluateType) {
        ReqEvalyateAdd req = new ReqEvalyateAdd();
        req.options.orderId = orderId;
        // The evaluating user is always the signed-in one, taken from the session rather than from
        // the arguments.
        req.options.fromUserId = UserSession.getUserId();
        req.options.toUserId = toUserId;
        req.options.score = score;
        req.options.serviceId = serviceId;
        req.options.content = content;
        req.options.isAnonymous = isAnonymous;
        // The view is passed to this request as well as to the success callback.
        request(view, OrderApi.addEvaluate(req), data -> view.onEvaluateSuccess(data));
    }
}
