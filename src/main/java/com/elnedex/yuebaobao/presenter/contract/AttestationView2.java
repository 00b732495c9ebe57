/*
 * Gives a screen the certifiable skills: the whole item arrives through showServices, failures
 * through showNetworkError, and loading state comes from BasePresenter.Loading.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The skills whose certification makes a user a baby.
 */
public interface AttestationView2 extends BasePresenter.Loading {
    void showNetworkError();

    Context getContext();

    void showServices(RespUnitarAttestationItem item);
}
