/*
 * Hosts the register and login pages in a pager with an underline indicator, and drives
 * third-party login through two share helpers and LoginPresenter2. The QQ flow reports back
 * through the OnLoginListener callbacks, and the WeChat flow reports back as EventLoginWechat
 * events. Either way the obtained credentials are passed to the presenter, which calls
 * onLoginSuccess. That method saves the session, remembers the account values and opens the main
 * page after a short delay. A loading dialog is shown when a login starts and hidden on every
 * failure or cancel path.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.LoginPresenter2;
import com.elnedex.yuebaobao.presenter.contract.LoginView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.LoginPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.user.LoginFragment;
import com.elnedex.yuebaobao.ui.fragment.user.RegisterFragment;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 第三方登陆或者账号密码登陆
 */

public class LoginAndRegisterActivity extends BaseActivity implements ShareToTencent.OnLoginListener, LoginView2 {

    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.iv_login_by_qq)
    ImageTextView mIvLoginByQq;
    @Bind(R.id.iv_login_by_wechat)
    ImageTextView mIvLoginByWechat;
    @Bind(R.id.tv_agree_argument)
    ImageTextView mTvAgreeArgument;
    @Bind(R.id.tv_register_argument)
    TextView mTvRegisterArgument;
    /**
     * Both helpers stay null until their icon is tapped. onActivityResult depends on tencentShare
     * being null before any QQ attempt.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;

    //fragment列表
    private List<BaseFragment2> fragments = new ArrayList<>();
    /**
     * Attached in initView, so any presenter callback lands on this activity as its LoginView2.
     */
    private LoginPresenter2 loginPresenter;
    private LoginPagerAdapter pagerAdapter;
    private PreferenceHelper2 preferenceHelper;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusColor(R.color.transparent);
        setContentView(R.layout.activity_login_and_register);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Subscription must be active before a WeChat login starts, or its EventLoginWechat result
        // would never arrive. onDestroy unregisters it again.
        registerEventBus();
        setupWindow();
        loginPresenter = new LoginPresenter2();
        loginPresenter.attachView(this);
    }

    @Override
    protected void initData() {
        // Shows the logout message, if the opening intent carried one, before the pages are built.
        showLogoutMessage();
        isLoginPage = true;
        fragments.add(new RegisterFragment());
        fragments.add(new LoginFragment());

        pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager(), fragments);
        // Read from the opening intent and defaulting to 0. Given the list order above, 0 opens
        // the register page and 1 opens the login page.
        final int index = getIntent().getIntExtra("index", 0);
        mPager.setAdapter(pagerAdapter);

        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        mIndicator.bindViewPager(mPager, index);
        //默认是同意协议
        mTvAgreeArgument.setSelected(true);
        preferenceHelper = PreferenceHelper2.getInstance(context);
    }

    @OnClick({R.id.iv_login_by_qq, R.id.iv_login_by_wechat, R.id.tv_agree_argument, R.id.tv_register_argument})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login_by_qq:
                // Loading is shown before the helper is even initialised. onError or onCancel
                // hides it, and onGetInfoSuccess hands the credentials on to the presenter.
                showLoading();
                tencentShare = ShareToTencent.getInstance();
                tencentShare.init(context);
                EventTracker.onEvent(context, "Login_QQ");
                // Passes this activity as the OnLoginListener. The helper's result also needs the
                // onActivityResult forwarding below.
                tencentShare.loginQq(LoginAndRegisterActivity.this);
                break;
            case R.id.iv_login_by_wechat:
                wechatShare = ShareToWechat.getInstance();
                wechatShare.init(context);
                EventTracker.onEvent(context, "Login_Wechat");
                // Without the app installed, no loading dialog is shown; the user only gets a
                // toast, so nothing is left spinning.
                if (wechatShare.isInstallWechat()) {
                    showLoading();
                    wechatShare.loginByWechat();
                } else {
                    ToastUtils.show(R.string.please_install_wechat);
                }
                break;
            case R.id.tv_agree_argument:
                mTvAgreeArgument.setSelected(!mTvAgreeArgument.isSelected());
                break;
            //点击协议
            case R.id.tv_register_argument:
                // Opens the agreement page with the app name appended to the query, so the page
                // can show the right app's text.
                Navigator.openWebView(context, "http://web.app.example/agreementAdaption/yuebaobao?name=" + getString(R.string.app_name), "协议");
                break;
            default:
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Empty: this page acts only on onLoginSuccess and the error and cancel callbacks.
     */
    @Override
    public void onResult(Object object) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with registerEventBus in initView. Otherwise the bus would keep
        // posting events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Type 300 carries a code that is sent to the presenter, while loading stays up until the
        // presenter answers. Types 301 and 302 only hide the loading dialog, and any other type is
        // ignored.
        switch (event.type) {
            case 300:
                String code = event.wechatCode;
                loginPresenter.loginByWechatCode(code);
                break;
            case 301:
            case 302:
                hideLoading();
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until the QQ icon is tapped, so unrelated activity results before any QQ login are
        // not forwarded.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEventMainThread(EventFinishActivity e) {
        finishPage();
    }

    @Override
    public void onGetInfoSuccess(String openId, String accessToken, String code) {
        // Hands the openId, token and code from the QQ flow to the presenter, which reports back
        // through onLoginSuccess.
        loginPresenter.loginWithUserInfo(openId, accessToken, code);
    }

    @Override
    public void onError() {
        hideLoading();
    }

    @Override
    public void onCancel() {
        hideLoading();
    }

    @Override
    public void onLoginSuccess(RespLogin respLogin, String account,String password) {
        // isThirdReg is copied into isRegister before saving, so the stored user keeps the
        // third-party registration flag under that field.
        respLogin.isRegister = respLogin.isThirdReg;
        UserSession.saveUser(respLogin);
        // Stores the account and password values the presenter passed, under fixed preference
        // keys.
        preferenceHelper.putString("login_account", account);
        preferenceHelper.putString("login_password", password);
        ToastUtils.show(R.string.login_success);

        // Opens the main page and finishes this one 300 ms later, on the main handler, after the
        // success toast has appeared.
        DensityUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Navigator.openMain(context);
                finishPage();
            }
        }, 300);
    }

    /**
     * @desc 显示登出消息的弹窗
     */
    private void showLogoutMessage() {
        // Nothing is shown when the extra is absent or empty. The dialog's button listener is
        // empty, so the button only dismisses it.
        String logoutMsg = getIntent().getStringExtra("loginOutMessage");
        if (!TextUtils.isEmpty(logoutMsg)) {
            DialogUtils.createDialog(context, logoutMsg, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        }
    }
}
