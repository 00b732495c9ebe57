/*
 * Handles sign-in info, signing in and task rewards. Each call invokes onScoreUpdated on the view
 * before its request, and onTaskUpdated once the request ends, whether it succeeded or failed. So
 * the two always come in pairs around every request.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.ScoreGiftApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespTaskReward;
import com.elnedex.yuebaobao.presenter.contract.ScoreView;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * Daily sign-in and the score tasks.
 */
public class ScorePresenter extends BasePresenter<ScoreView> {

    public void getSignInInfo() {
        view.onScoreUpdated();
        request(ScoreGiftApi.getSignInInfo(), new Callback<RespSignInInfo>() {
            @Override
            public void onSuccess(RespSignInInfo data) {
                // onTaskUpdated comes before the data is handed over, so the view ends the request
                // state first.
                view.onTaskUpdated();
                view.onSignInInfoLoaded(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onTaskUpdated();
            }
        });
    }

    public void doSignIn() {
        view.onScoreUpdated();
        request(ScoreGiftApi.doSignIn(), new Callback<RespDoSignIn>() {
            @Override
            public void onSuccess(RespDoSignIn data) {
                view.onTaskUpdated();
                view.onSignInSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.onTaskUpdated();
            }
        });
    }

    /** The reward of a finished task; ret tells a claim (OK) from a refusal. */
    public void getTaskReward(String taskId) {
        view.onScoreUpdated();
        request(ScoreGiftApi.getTaskReward(taskId), new Callback<RespTaskReward>() {
            @Override
            public void onSuccess(RespTaskReward data) {
                view.onTaskUpdated();
                // ret "OK" delivers the reward. "ERROR_NOSIGN" shows a toast that the task is not
                // finished. Any other value, null included, shows a toast that claiming failed.
                if (TextUtils.equals(data.ret, "OK")) {
                    view.onTaskRewarded(data);
                } else if (TextUtils.equals(data.ret, "ERROR_NOSIGN")) {
                    ToastUtils.show("任务还未完成");
                } else {
                    ToastUtils.show("领取失败");
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed request goes to the base handling; ret is only checked on success.
                super.onFail(msg);
                view.onTaskUpdated();
            }
        });
    }
}
