/*
 * Callbacks for another user's profile page: progress around loading, the profile or an empty
 * state, then the answers to following and blocking.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespAttention;
import com.elnedex.yuebaobao.net.bean.resp.RespBlackResult;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;

/**
 * Another user's profile: following and blocking them.
 */
public interface ProfileView2 {

    Context getContext();

    void showLoading();

    void hideLoading();

    /** The profile could not be loaded. */
    void showEmpty();

    /**
     * The loaded profile; showEmpty is the branch taken when loading fails.
     */
    void showProfile(RespOtherProfile profile);

    /** isAttention: "1" now followed, "2" not. */
    void onAttentionResult(RespAttention result, String isAttention);

    /**
     * The answer to blocking the user.
     */
    void onBlackResult(RespBlackResult result);
}
