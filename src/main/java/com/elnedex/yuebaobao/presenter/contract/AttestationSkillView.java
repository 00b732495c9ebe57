/*
 * Feeds the attestable skills list to a screen, with loading state from BasePresenter.Loading;
 * each page goes to showSkillList, and isLoadMore tells an added page from a fresh list.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The skills a user can attest, with those passed and under review.
 */
public interface AttestationSkillView extends BasePresenter.Loading {
    /** Loading failed; the screen shows its error view if nothing is on it yet. */
    void showNetworkError();

    /**
     * Empty defaults, so a screen overrides only the empty and error cases it shows.
     */
    default void onDataEmpty() {
    }

    default void onDataError() {
    }

    Context getContext();

    void showSkillList(RespAttestationSkillList skillList, boolean isLoadMore);
}
