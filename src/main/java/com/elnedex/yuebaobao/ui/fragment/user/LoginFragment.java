/*
 * Runs the phone-and-password login screen: it checks the input and hands the login request to a
 * LoginPresenter, which answers through the LoginView callbacks. createView inflates and binds the
 * views, initView creates the presenter and adds focus listeners that record analytics events, and
 * initData fills the phone field from the saved account. onClick handles the login,
 * forgot-password and background taps. When the presenter reports success, onLoginSuccess opens
 * the main screen and posts an EventFinishActivity event; saveAccount stores the credentials the
 * presenter passes in.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.LoginPresenter;
import com.elnedex.yuebaobao.presenter.contract.LoginView;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录
 */
public class LoginFragment extends BaseFragment2 implements LoginView {
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_login)
    Button mTvLogin;
    @Bind(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @Bind(R.id.ll_login)
    LinearLayout mLlLogin;
    /**
     * These flags are static, so each focus event is tracked at most once per process rather than
     * once per fragment instance, and nothing here resets them.
     */
    private static boolean phoneFocusTracked = false;
    private static boolean passwordFocusTracked = false;

    private LoginPresenter presenter;
    private PreferenceHelper2 prefs;


    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the fragment base class decides where
        // the returned view goes.
        View view = inflater.inflate(R.layout.fragment_login, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {

        // login() and the LoginView callbacks rely on the presenter created here, with this
        // fragment attached as its view.
        presenter = new LoginPresenter();
        presenter.attachView(this);
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !phoneFocusTracked) {
                    phoneFocusTracked = true;
                    EventTracker.trackEvent(getActivity(), "Login_Number");
                }
            }
        });
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !passwordFocusTracked) {
                    passwordFocusTracked = true;
                    EventTracker.trackEvent(getActivity(), "Login_Password");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // saveAccount writes through prefs without a null check, so prefs must be set here before
        // the presenter saves an account.
        prefs = PreferenceHelper2.getInstance(getContext());

        String account = prefs.getString("login_account", "");
        // The default is an empty string, so when nothing has been saved the phone field keeps
        // whatever the layout gives it.
        if (MoneyUtils.isNotEmpty(account)) {
            mEtPhone.setText(account);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; any later callback that touches them
        // sees null.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_password, R.id.ll_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_password:
                Navigator.navigateToForgetPassword(getActivity());
                EventTracker.trackEvent(getActivity(), "ForgetPassword");
                break;
            case R.id.ll_login:
                // A tap on the ll_login container closes the soft keyboard, using that container's
                // window token.
                hideKeyboard(view);
                break;
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads both fields and returns at the first invalid one, so a bad phone number skips the
     * password check; only a password that passes validation is encoded and sent to the presenter.
     */
    private void login() {
        final String account = mEtPhone.getText().toString();
        if (!MoneyUtils.isPhoneValid(account)) {
            return;
        }

        final String password = mEtPassword.getText().toString();
        if (!MoneyUtils.isPasswordValid(password)) {
            return;
        }
        String encodePassword = ImageUrlUtils.encode(password);
        presenter.login(account, encodePassword);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public void onLoginSuccess(RespLogin user) {
        // A null user leads to neither a toast nor navigation.
        if (user != null) {
            // 登录成功，跳转首页
            ToastUtils.showToast(R.string.login_success);
            // Navigation and the finish event run 300 ms later on the main handler, after the
            // success toast is shown; getContext() is read only when the runnable runs.
            DensityUtil.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Navigator.navigateToMain(getContext());
                    // Posted after the main screen has been started, so any subscriber to
                    // EventFinishActivity reacts only once navigation is under way.
                    EventBus.getDefault().post(new EventFinishActivity());
                }
            }, 300);
        }
    }

    /**
     * 保存账号密码
     */
    @Override
    public void saveAccount(String account, String password) {
        // Overwrites both keys; login_account is the value initData reads back to fill the phone
        // field.
        prefs.putString("login_account", account);
        prefs.putString("login_password", password);
    }
}
