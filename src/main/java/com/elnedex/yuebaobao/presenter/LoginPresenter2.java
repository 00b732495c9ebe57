/*
 * Each sign-in method maps to otherLogin with a type code, an id and a token. Success stores the
 * session and tells the view; failure calls two view callbacks with null.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.req.ReqOtherLogin;
import com.elnedex.yuebaobao.presenter.contract.LoginView2;

/**
 * Signs in with a WeChat, QQ or Weibo identity through the server (type "1" WeChat, "2" QQ,
 * "3" Weibo). A third-party login keeps no password, so the next start shows the login page.
 */
public class LoginPresenter2 extends BasePresenter<LoginView2> {

    /** The code WeChat gave after the user agreed. */
    public void loginByWechatCode(String code) {
        // WeChat passes its code as both the id and the token.
        otherLogin("1", code, code);
    }

    /** QQ: the open id and its access token (the third value is the token's lifetime). */
    public void loginWithUserInfo(String openId, String accessToken, String expires) {
        otherLogin("2", openId, accessToken);
    }

    public void loginByWeibo(String uid, String token) {
        otherLogin("3", uid, token);
    }

    private void otherLogin(String type, final String thirdId, String token) {
        ReqOtherLogin req = new ReqOtherLogin();
        req.options.type = type;
        req.options.thirdId = thirdId;
        // The token travels in the pwd field.
        req.options.pwd = token;
        request(view, ApiClient.otherLogin(req), data -> {
            UserSession.saveUser(data);
            // The view gets the third-party id and an empty password.
            view.onLoginSuccess(data, thirdId, "");
        }, () -> {
            view.onResult(null);
            view.onDataLoaded(null);
        });
    }
}
