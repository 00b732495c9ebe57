/*
 * Callbacks for ordering a baby's skill: progress from BasePresenter.Loading, the order form data
 * or a failure, then the submitted order.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRobbeyOrderContent;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * Ordering one baby's skill.
 */
public interface RobberyOrderView extends BasePresenter.Loading {
    void onLoadFailed();

    Context getViewContext();

    void onOrderLoaded(RespRobberyOrder orderInfo);

    void onOrderSubmitted(RespRobbeyOrderContent content);
}
