/*
 * Shows an evaluated order: it arrives through showOrderDetail, following or unfollowing its other
 * side reports the new state as a string, and a rewarded share hands over the server's response.
 * Loading state comes from BasePresenter.Loading.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * An evaluated (or refunded) order, to follow its other side and share it.
 */
public interface EvaluateDetailView extends BasePresenter.Loading {
    Context getContext();

    void showOrderDetail(RespOrderDetail respOrderDetail);

    /** The follow state changed to curAttentionState ("1" followed). */
    void onCollectUpdated(String curAttentionState);

    /** The share was rewarded. */
    void showShareReward(RespShareOrder respShareOrder);
}
