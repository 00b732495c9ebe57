/*
 * Makes three independent calls for a MineTabView, which must be attached first. Each call runs on
 * an IO thread and reports on the main thread. loadUserInfo also rewrites the kept login, while
 * the sign-in info and the sign-in itself only pass their results to the view.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ScoreGiftApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.presenter.contract.MineTabView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the user's own data, the sign-in state and the points tasks for the "me" page, and signs
 * in.
 */
public class MineTabPresenter {

    private MineTabView view;

    public void attachView(MineTabView view) {
        this.view = view;
    }

    /** Fresh user data; it also updates the kept login (the token stays). */
    public void loadUserInfo() {
        // showLoading is matched by hideLoading on every outcome below, and onRefreshDone also
        // runs whatever happens.
        view.showLoading();
        ApiClient.getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespLogin>() {
                    @Override
                    public void onSuccess(RespLogin data) {
                        view.hideLoading();
                        if (data != null) {
                            // The reply may lack a token, so the current one is copied in to keep
                            // saveLogin from dropping it.
                            if (data.token == null) {
                                data.token = UserSession.getToken();
                            }
                            UserSession.saveLogin(data);
                        }
                        // The view is called even when data is null, after loading has stopped.
                        view.showUserInfo(data);
                        view.onRefreshDone();
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        view.hideLoading();
                        view.onRefreshDone();
                    }

                    @Override
                    public void onError(String msg) {
                        view.hideLoading();
                        view.onRefreshDone();
                    }
                });
    }

    public void loadSignInInfo() {
        ScoreGiftApi.getSignInInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespSignInInfo>() {
                    @Override
                    public void onSuccess(RespSignInInfo data) {
                        view.showIntegralStatus(data);
                    }
                });
    }

    public void signIn() {
        ScoreGiftApi.doSignIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespDoSignIn>() {
                    @Override
                    public void onSuccess(RespDoSignIn data) {
                        view.onSignInSuccess(data);
                    }

                    // A coded error shows the server's message; the plain-message error is left to
                    // ResponseCallback.
                    @Override
                    public void onError(int code, String msg, Object data) {
                        ToastUtils.show(msg);
                    }
                });
    }
}
