/*
 * Makes three independent requests for an IncomeView; each success goes to its own view callback.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.presenter.contract.IncomeView;

/**
 * The user's income: loads it, moves cash income to the balance and exchanges 宝宝币 for diamonds.
 */
public class IncomePresenter extends BasePresenter<IncomeView> {

    public void loadIncome() {
        // Passes no view to request, unlike the two exchange calls below.
        request(AttentionApi2.getMeInCome(), data -> view.onIncomeLoaded(data));
    }

    /** amount in cents. */
    public void shiftToBalance(int amount) {
        request(view, WalletApi.exchangeIncome(amount), data -> view.onIncomeExchanged(data));
    }

    public void exchangeDiamondIncome(int diamondIncome) {
        request(view, WalletApi.exchangeDiamondIncome(diamondIncome), data -> view.onDiamondExchanged(data));
    }
}
