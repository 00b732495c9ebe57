/*
 * Receives what EvaluateFinishPresenter drives for the share step: progress around the request,
 * then showVoucherPopup or onLoadError.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;

/**
 * The page after an evaluation: sharing it earns a voucher.
 */
public interface EvaluateFinishView {
    void showProgress();

    void hideProgress();

    void onLoadError();

    Context getContext();

    void showVoucherPopup(RespShareOrder data);
}
