/*
 * Entry screen for signing in with QQ, WeChat or Weibo, or for going to phone login or
 * registration. Each third-party flow shows a loading dialog, gets credentials from the provider
 * SDK and hands them to LoginPresenter2, which reports back through the LoginView2 callbacks. QQ
 * results arrive through the ShareToTencent listener methods, WeChat results as an
 * EventLoginWechat on EventBus, and Weibo results through the SsoHandler listener.
 * onActivityResult forwards activity results to the QQ and Weibo SDK objects. A successful login
 * saves the session and credentials, then opens the main screen after a short delay and closes
 * this one.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.AccessTokenKeeper;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.contract.LoginView2;
import com.elnedex.yuebaobao.presenter.LoginPresenter2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类描述：登录注册首页（4个）
 */
public class LoginFirstActivity extends BaseActivity implements ShareToTencent.OnLoginListener, LoginView2 {
    @Bind(R.id.iv_login_by_phone)
    ImageTextView mIvLoginByPhone;
    @Bind(R.id.iv_login_by_qq)
    ImageTextView mIvLoginByQq;
    @Bind(R.id.iv_login_by_weibo)
    ImageTextView mIvLoginByWeibo;
    @Bind(R.id.iv_login_by_wechat)
    ImageTextView mIvLoginByWechat;
    @Bind(R.id.iv_register_by_phone)
    ImageTextView mIvRegisterByPhone;

    private LoginPresenter2 presenter;
	private PreferenceHelper2 prefs;
    /**
     * The QQ, WeChat and Weibo helpers and ssoHandler stay null until the matching button is
     * tapped.
     */
    private ShareToTencent tencent;
    private ShareToWechat wechat;
    // 授权操作回调
    private SsoHandler ssoHandler;
    private ShareToWeibo weibo;

    @Override
    protected void onCreate(@Nullable Bundle state) {
        super.onCreate(state);
        hideTitleBar = false;
        setupTitleBar();
        setContentView(R.layout.activity_login_first);
    }

    @Override
    protected void initView() {
        // Views must be bound before anything reads the @Bind fields, and EventBus registration is
        // needed for the two onEventMainThread subscribers; onDestroy unregisters it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        //LoginPresenter 初始化
        presenter = new LoginPresenter2();
        // The presenter gets this activity as its view here, so its later callbacks land in
        // onLoginSuccess and the loading methods.
        presenter.attachView(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
		// prefs is first set here; the register button handler and onLoginSuccess both read it.
		prefs = PreferenceHelper2.getInstance(context);
        showLoginOutMessage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the QQ and Weibo flows create these objects, so each one is fed results only when
        // its flow has been started.
        if (tencent != null) {
            tencent.onActivityResult(requestCode, resultCode, data);
        }
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public Context currentContext() {
        return context;
    }

    @Override
    public void onDataLoaded(Object object) {

    }

    /**
     * 登录成功的回调(登录成功或者注册成功)
     */
    @Override
    public void onLoginSuccess(RespLogin respLogin, final String loginAccount, final String password) {
        // Copies the third-party registration flag into isRegister before saving, so the stored
        // user carries it.
        respLogin.isRegister = respLogin.isThirdReg;
        UserSession.saveUser(respLogin);
		// The saved account is what later makes the register button open the login page instead of
		// registration.
		prefs.putString("login_account", loginAccount);
		prefs.putString("login_password", password);

        ToastUtils.show(R.string.login_success);
        // The main screen opens and this screen closes 300 ms later on the main handler, after the
        // success toast has been shown.
        DensityUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Navigator.openMain(context);
                closeActivity();
            }
        }, 300L);
    }

    /**
     * 隐藏Loading
     */
    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onCancel() {
        hideLoading();
    }

    @Override
    public void onError() {
        hideLoading();
    }

    /**
     * @param openid      openId
     * @param accessToken 授权码
     * @param expires     有效期
     */
    @Override
    public void onGetInfoSuccess(String openid, String accessToken, String expires) {
        //请求登录到第三方登录接口
        presenter.loginWithUserInfo(openid, accessToken, expires);
    }

    /**
     * Called both through the binder's listeners and this annotation's ids; the phone-login id is
     * not in the list, so no case handles it.
     */
    @OnClick({R.id.iv_login_by_qq, R.id.iv_register_by_phone, R.id.iv_login_by_weibo, R.id.iv_login_by_wechat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_by_qq: {
                // Loading is shown before the QQ SDK starts, and onCancel, onError or the
                // presenter callbacks must hide it.
                showLoading();
                tencent = ShareToTencent.getInstance();
                tencent.init(context);
                EventTracker.onEvent(context, "Login_QQ");
                tencent.loginQq(LoginFirstActivity.this);
            }
            break;
            case R.id.iv_login_by_wechat: {
                wechat = ShareToWechat.getInstance();
                wechat.init(context);
                EventTracker.onEvent(context, "Login_Wechat");
                // Loading is shown only when WeChat is installed, so the missing-app path shows a
                // toast and leaves no dialog open.
                if (wechat.isInstallWechat()) {
                    showLoading();
                    wechat.loginByWechat();
                } else {
                    ToastUtils.show(R.string.please_install_wechat);
                }
            }
            break;
            case R.id.iv_register_by_phone:
                // 已保存过登录账号时进入登录页（1），否则进入注册页（0）
				if (!TextUtils.isEmpty(prefs.getString("login_account", ""))) {
                    EventTracker.onEvent(context, "Login");
                    Navigator.openLogin(context, 1);
                } else {
                    EventTracker.onEvent(context, "Register");
                    Navigator.openLogin(context, 0);
                }
                break;
            // weibo must be initialised before loginByWeibo, which reads its auth info.
            case R.id.iv_login_by_weibo: {
                showLoading();
                weibo = ShareToWeibo.getInstance();
                weibo.init(context);
                loginByWeibo();
            }
            break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Type 300 carries the WeChat code on to the presenter, while 301 and 302 only hide
        // loading; any other type does nothing and leaves the dialog as it is.
        switch (event.type) {
            case 300:  // 微信登录成功
                String code = event.wechatCode;
                presenter.loginByWechatCode(code);
                break;
            case 301:
            case 302:  // 微信登录取消或失败
                hideLoading();
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        closeActivity();
    }

    private void showLoginOutMessage() {
        String message = getIntent().getStringExtra("loginOutMessage");
        // The dialog appears only when the launching intent carries a non-empty message; its
        // button listener does nothing itself.
        if (!TextUtils.isEmpty(message)) {
            DialogUtils.createDialog(context, message, "确定",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
        }
    }

    /**
     * 微博登录
     */
    private void loginByWeibo() {
        AuthInfo authInfo = weibo.auth();
        // The handler is kept in a field so onActivityResult can pass the authorisation result
        // back through authorizeCallBack.
        ssoHandler = new SsoHandler(context, authInfo);

        ssoHandler.authorize(new WeiboAuthListener() {

            @Override
            public void onComplete(Bundle bundle) {
                Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(bundle);
                // A valid token is persisted and its uid and token go to the presenter; an invalid
                // one just hides loading.
                if (token.isSessionValid()) {
                    AccessTokenKeeper.writeAccessToken(context, token);
                    presenter.loginByWeibo(token.getUid(), token.getToken());

                } else {
                    hideLoading();
                }
            }

            @Override
            public void onWeiboException(WeiboException exception) {
                hideLoading();
            }

            @Override
            public void onCancel() {
                hideLoading();
            }
        });
    }

}
