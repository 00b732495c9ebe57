package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;

/**
 * The skills whose certification makes a user a baby.
 */
public interface AttestationView2 {
    void showLoading();

    void hideLoading();

    void showNetworkError();

    Context getContext();

    void showServices(RespUnitarAttestationItem item);
}
