/*
 * Runs the password reset screen: the user enters a phone number, asks for a code, then enters the
 * code and a new password. Input is checked here and then handed to PasswordPresenter, which
 * reports back through the PasswordView callbacks for the loading dialog, the code countdown and
 * success. initView creates the presenter and initData fetches the preferences, so both must run
 * before any tap or callback. The password field is shared between submitPassword and
 * onPasswordResetSuccess, so a success only stores the right value if it follows a submit.
 */
package com.elnedex.yuebaobao.ui.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.presenter.contract.PasswordView;
import com.elnedex.yuebaobao.presenter.PasswordPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;

import java.util.concurrent.TimeUnit;

/**
 * 重置密码
 */
public class ModificationPassWordActivity extends BaseActivity implements PasswordView {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_validate_code)
    EditText mEtValidateCode;
    @Bind(R.id.tv_get_validate)
    TextView mTvGetValidate;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.tv_register)
    Button mTvRegister;
    /**
     * Set in initData and read only when a reset succeeds.
     */
    private PreferenceHelper2 preferences;
    /**
     * Created and attached to this activity in initView; the click handlers use it.
     */
    private PasswordPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_modification_password);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter = new PasswordPresenter();
        presenter.attachView(this);
    }

    @OnClick({R.id.iv_back_new, R.id.tv_get_validate, R.id.tv_register})
    public void onClick(View view) {
        // Covers exactly the three ids the binder wires to this method; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.iv_back_new:
                goBack();
                break;
            case R.id.tv_get_validate:
                sendValidateCode();
                break;

            case R.id.tv_register:
                submitPassword();
                break;
        }
    }

    private void sendValidateCode() {
        String phone = mEtPhone.getText().toString();
        // No code is requested unless MoneyUtils.checkPhone accepts the number.
        if (MoneyUtils.checkPhone(phone)) {
            presenter.requestValidateCode(phone);
        }
    }

    private void submitPassword() {
        String phone = mEtPhone.getText().toString();
        // The checks run in order (phone, then a non-empty code, then the password), and the first
        // one that fails stops the submit.
        if (MoneyUtils.checkPhone(phone)) {
            String code = mEtValidateCode.getText().toString();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("请输入验证码");
                return;
            }

            // Kept in a field rather than a local so that onPasswordResetSuccess can save it
            // later.
            password = mEtPassword.getText().toString();
            if (MoneyUtils.checkPassword(password)) {
                // The field is overwritten with the encrypt result, so both the request and the
                // saved preference carry the encrypted form, not the typed text.
                password = ImageUrlUtils.encrypt(password);
                presenter.resetPassword(phone, code, password);
            }
        }
    }

    @Override
    protected void initData() {
        preferences = PreferenceHelper2.getInstance(mContext);
    }

    @Override
    public void startCountdown() {
        // Counts the resend label down once per second, starting at once. Ticks 0 to 58 pass
        // take(59) and map to 60 down to 2, so "60" shows twice and "1" never shows before
        // onCompleted restores the label.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .take(59)
                .map(new rx.functions.Func1<Long, String>() {
                    @Override
                    public String call(Long tick) {
                        return "重新获取(" + (60L - tick) + ")";
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Disabling the button for the whole countdown keeps a second code request
                        // from starting.
                        mTvGetValidate.setEnabled(false);
                        mTvGetValidate.setText("重新获取(60)");
                    }

                    @Override
                    public void onCompleted() {
                        mTvGetValidate.setText("获取验证码");
                        mTvGetValidate.setEnabled(true);
                        unsubscribe();
                    }

                    @Override public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String text) {
                        mTvGetValidate.setText(text);
                    }
                });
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
    public Context getContext() {
        return mContext;
    }

    /**
     * Holds the encrypted password between a submit and the success callback; it stays null until
     * a submit passes checkPassword.
     */
    private String password;
    @Override
    public void onPasswordResetSuccess(Object bean) {
        EventTracker.onEvent(mContext, "Settings_SetPassword_ButtonSubmit");
        // The value saved under "login_password" is the encrypted string set in submitPassword.
        preferences.putString("login_password", password);
        ToastUtils.show("密码重置成功");
        goBack();
    }
}
