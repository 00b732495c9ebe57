package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeDiamondIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.presenter.contract.IncomeView;

/**
 * The user's income: loads it, moves cash income to the balance and exchanges 宝宝币 for diamonds.
 */
public class IncomePresenter extends BasePresenter<IncomeView> {

    public void loadIncome() {
        request(AttentionApi2.getMeInCome(), new Callback<RespMeInCome>() {
            @Override
            public void onSuccess(RespMeInCome data) {
                view.onIncomeLoaded(data);
            }
        });
    }

    /** amount in cents. */
    public void shiftToBalance(int amount) {
        view.showLoading();
        request(WalletApi.exchangeIncome(amount), new Callback<RespExchangeIncome>() {
            @Override
            public void onSuccess(RespExchangeIncome data) {
                view.hideLoading();
                view.onIncomeExchanged(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
            }
        });
    }

    public void exchangeDiamondIncome(int diamondIncome) {
        view.showLoading();
        request(WalletApi.exchangeDiamondIncome(diamondIncome), new Callback<RespExchangeDiamondIncome>() {
            @Override
            public void onSuccess(RespExchangeDiamondIncome data) {
                view.hideLoading();
                view.onDiamondExchanged(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
            }
        });
    }
}
