/*
 * Callbacks for picking a baby who grabbed the order: load state and progress, the wait countdown
 * or cancellation, the first and further lists of babies, and the answer to the pick.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespSelectBaobao;
import java.util.List;

/**
 * The babies who grabbed the user's written order, to pick one.
 */
public interface SelectBaobaoView {
    void onLoadStarted();

    void onLoadFinished();

    void onLoadFailed();

    void showProgress();

    void hideProgress();

    Context getActivityContext();

    /** The order waits for babies: time it. */
    void startCountDown();

    /** The order ran out or was cancelled. */
    void cancelOrder();

    /** The babies; isRefresh when the list replaces what is shown. */
    void onOrdersLoaded(List<SelectBaobaoEntity> babies, boolean isRefresh);

    /**
     * A further page of babies, whereas onOrdersLoaded carries a list that can replace what is
     * shown.
     */
    void onMoreOrdersLoaded(List<SelectBaobaoEntity> babies);

    /**
     * order is the baby that was picked, paired with the server's answer.
     */
    void onOrderSuccess(SelectBaobaoEntity order, RespSelectBaobao respSelectBaobao);
}
