package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobbeyOrderContent;

/**
 * Ordering one baby's skill.
 */
public interface RobberyOrderView {
    void showLoading();

    void hideLoading();

    void onLoadFailed();

    Context getViewContext();

    void onOrderLoaded(RespRobberyOrder orderInfo);

    void onOrderSubmitted(RespRobbeyOrderContent content);
}
