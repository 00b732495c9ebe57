/*
 * Callbacks for the third-party login pages, with progress coming from BasePresenter.Loading.
 * Every member except onLoginSuccess has a default, so a page overrides only the names it is
 * reached by.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * A page that signs in through WeChat, QQ or Weibo. The pages name some steps differently; the
 * presenter calls every name of a step, and a page implements the one it uses.
 */
public interface LoginView2 extends BasePresenter.Loading {

    /** The login went through; account and password are what the next start logs in with. */
    void onLoginSuccess(RespLogin respLogin, String account, String password);

    /**
     * Returns null unless a page overrides it. A page supplies its Context through this or through
     * currentContext, and whichever it leaves alone returns null.
     */
    default Context getContext() {
        return null;
    }

    default Context currentContext() {
        return null;
    }

    /** A login step ended without a login. */
    default void onResult(Object object) {
    }

    /**
     * Empty by default, so a page that answers the step through onResult is undisturbed when this
     * name is also called.
     */
    default void onDataLoaded(Object object) {
    }
}
