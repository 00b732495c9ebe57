/*
 * Callbacks for the score page: a request starting and ending, the sign-in state, and the answers
 * to signing in and to claiming a task reward.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespTaskReward;

/**
 * The score page: daily sign-in and the tasks that give score.
 */
public interface ScoreView {
    /** A request to the score server starts. */
    void onScoreUpdated();

    /** The request has ended, answered or not. */
    void onTaskUpdated();

    Context getContext();

    void onSignInInfoLoaded(RespSignInInfo respSignInInfo);

    void onSignInSuccess(RespDoSignIn respStatus);

    /**
     * The reward a finished task gave.
     */
    void onTaskRewarded(RespTaskReward taskReward);
}
