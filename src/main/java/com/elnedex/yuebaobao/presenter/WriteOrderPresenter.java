/*
 * Loads nothing over the network: it reads the order from UserSession and reports it through the
 * usual load-start, load-finish and result calls.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.presenter.contract.WaitingOrderView;

/**
 * The written order the user waits on (kept in UserSession since it was sent).
 */
public class WriteOrderPresenter extends BasePresenter<WaitingOrderView> {

    public void loadOrder() {
        view.onLoadStart();
        RespWriteOrder order = UserSession.getCurrentOrder();
        // Finish is reported before the result, and a missing order is shown as a load error.
        view.onLoadFinish();
        if (order == null) {
            view.onLoadError();
        } else {
            view.onOrderLoaded(order);
        }
    }
}
