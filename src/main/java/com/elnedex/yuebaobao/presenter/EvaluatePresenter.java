package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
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
        view.showLoading();
        request(OrderApi.getOrderDetail(orderId), new Callback<RespOrderDetail>() {
            @Override
            public void onSuccess(RespOrderDetail data) {
                view.hideLoading();
                view.showOrderDetail(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
            }
        });
    }

    /** Follows userId, or stops following when attentionState is "1" (followed). */
    public void collect(String attentionState, String userId) {
        final boolean followed = TextUtils.equals(attentionState, "1");
        request(followed ? AttentionApi2.cancelAttention(userId) : AttentionApi2.addAttention(userId),
                new Callback<RespAttention>() {
                    @Override
                    public void onSuccess(RespAttention data) {
                        view.onCollectUpdated(followed ? "2" : "1");
                    }
                });
    }

    public void shareOrder(String orderId) {
        request(OrderApi.shareOrder(orderId), new Callback<RespShareOrder>() {
            @Override
            public void onSuccess(RespShareOrder data) {
                view.showShareReward(data);
            }
        });
    }
}
