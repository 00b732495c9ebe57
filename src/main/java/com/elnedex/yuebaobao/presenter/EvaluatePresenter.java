/*
 * Loads an evaluated order, follows or unfollows its other side, and claims the sharing reward.
 * setOrderId must be called before getOrderDetail. The follow call is chosen from the current
 * follow state, and the view is then given the new state.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.presenter.contract.EvaluateDetailView;

/**
 * An evaluated order: its detail, following its other side, and the reward for sharing it.
 */
public class EvaluatePresenter extends BasePresenter<EvaluateDetailView> {

    private String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void getOrderDetail() {
        request(view, OrderApi.getOrderDetail(orderId), data -> view.showOrderDetail(data));
    }

    /** Follows userId, or stops following when attentionState is "1" (followed). */
    public void collect(String attentionState, String userId) {
        // TextUtils.equals accepts null, so a null or any value other than "1" counts as not
        // followed and leads to a follow.
        final boolean followed = TextUtils.equals(attentionState, "1");
        request(followed ? AttentionApi2.cancelAttention(userId) : AttentionApi2.addAttention(userId),
                new Callback<RespAttention>() {
                    @Override
                    public void onSuccess(RespAttention data) {
                        // The view gets the new state: "2" after stopping following and "1" after
                        // following; failures leave it unchanged.
                        view.onCollectUpdated(followed ? "2" : "1");
                    }
                });
    }

    public void shareOrder(String orderId) {
        // Shares the order given as the parameter, which need not be the one set with setOrderId.
        request(OrderApi.shareOrder(orderId), data -> view.showShareReward(data));
    }
}
