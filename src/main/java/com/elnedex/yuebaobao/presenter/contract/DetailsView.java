/*
 * Shows one skill's babies filtered by price: the filtered result arrives in showFilterPrice,
 * showEmpty is the empty state, and loading comes from BasePresenter.Loading.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The babies of one skill, filtered by price.
 */
public interface DetailsView extends BasePresenter.Loading {
    void showEmpty();

    Context getContext();

    void showFilterPrice(RespFilterServicePrice filterServicePrice);
}
