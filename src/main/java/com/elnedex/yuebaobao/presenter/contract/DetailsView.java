package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;

/**
 * The babies of one skill, filtered by price.
 */
public interface DetailsView {
    void showLoading();

    void hideLoading();

    void showEmpty();

    Context getContext();

    void showFilterPrice(RespFilterServicePrice filterServicePrice);
}
