/*
 * Drives the income screen: the current income arrives through onIncomeLoaded, and the cash move
 * and the diamond exchange each report through their own callback with the server's response.
 * Loading state comes from BasePresenter.Loading.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespExchangeDiamondIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The user's cash and 宝宝币 income: moving cash to the balance, exchanging 宝宝币 for diamonds.
 */
public interface IncomeView extends BasePresenter.Loading {
    Context getViewContext();

    void onIncomeLoaded(RespMeInCome meIncome);

    void onIncomeExchanged(RespExchangeIncome responseData);

    void onDiamondExchanged(RespExchangeDiamondIncome responseData);
}
