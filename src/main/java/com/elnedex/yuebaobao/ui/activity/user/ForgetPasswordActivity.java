/*
 * Resets a forgotten password using a phone number, an SMS code and a new password, working
 * through PasswordPresenter. The get-code tap requests a code for a valid phone, and the
 * PasswordView callback startCountdown locks that button for about a minute. While the screen
 * lives, SmsReceiveService runs if SMS permission is available, so an EventSmsReceive can fill the
 * code field. The submit tap checks phone, code and password in turn, encrypts the password and
 * asks the presenter to reset it. The first focus on each field is tracked once, using static
 * flags.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventSmsReceive;
import com.elnedex.yuebaobao.presenter.PasswordPresenter;
import com.elnedex.yuebaobao.presenter.contract.PasswordView;
import com.elnedex.yuebaobao.service.SmsReceiveService;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class ForgetPasswordActivity extends BaseActivity implements PasswordView {

    /**
     * These flags are static, so they outlive the activity: each focus event is tracked at most
     * once per process, not once per visit to the screen.
     */
    private static boolean phoneFocused = false;
    private static boolean codeFocused = false;
    private static boolean passwordFocused = false;

    private PasswordPresenter presenter;

    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        initTitleBar();

        presenter = new PasswordPresenter();
        presenter.attachView(this);

        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires only on gaining focus; losing focus passes false and is ignored.
                if (hasFocus && !phoneFocused) {
                    phoneFocused = true;

                    EventTracker.trackEvent(mContext, "ForgetPassword_Number");
                }
            }
        });

        mEtValidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !codeFocused) {
                    codeFocused = true;

                    EventTracker.trackEvent(mContext, "ForgetPassword_Code");
                }
            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !passwordFocused) {
                    passwordFocused = true;

                    EventTracker.trackEvent(mContext, "ForgetPassword_Password");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the SMS service started in initData. If it never started, for example after a
        // denied permission, stopService just returns false.
        stopService(new Intent(mContext, SmsReceiveService.class));
    }

    @Override
    protected void initData() {
        // If READ_SMS is already granted, the service starts at once. Otherwise the permission
        // request's Boolean result decides, and a denial leaves the code to be typed by hand.
        if (hasPermissions(new String[]{"android.permission.READ_SMS"})) {
            startService(new Intent(mContext, SmsReceiveService.class));
        } else {
            mPermissions.request(new String[]{"android.permission.READ_SMS"})
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object data) {
                            // The raw Action1 receives an Object, so the emitted value is cast to
                            // Boolean here.
                            onSmsPermissionResult((Boolean) data);
                        }

                        public void onSmsPermissionResult(Boolean isPassed) {
                            if (isPassed) {
                                startService(new Intent(mContext, SmsReceiveService.class));
                            }
                        }
                    });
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
        return mContext;
    }

    @Override
    public void onResetSuccess(Object result) {
        EventTracker.trackEvent(mContext, "ForgetPassword_Finish");
        ToastUtils.show("密码重置成功");
        goBack();
    }

    @OnClick({R.id.iv_back_new, R.id.tv_register, R.id.tv_get_validate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_new:
                goBack();
                break;
            case R.id.tv_register:
                submitResetPassword();
                break;
            case R.id.tv_get_validate:
                requestValidateCode();
                break;
        }
    }

    private void requestValidateCode() {
        String phone = mEtPhone.getText().toString();
        // An invalid phone sends nothing, and this method shows no message of its own.
        if (MoneyUtils.isValidPhone(phone)) {
            presenter.sendValidateCode(phone);
        }
    }

    /**
     * The checks run in order: phone, code, password. The first failure stops the request, and
     * only the empty-code check shows a toast here.
     */
    private void submitResetPassword() {
        String phone = mEtPhone.getText().toString();
        if (MoneyUtils.isValidPhone(phone)) {
            String valiCode = mEtValidateCode.getText().toString();
            if (TextUtils.isEmpty(valiCode)) {
                ToastUtils.show("请输入验证码");
                return;
            }

            String password = mEtPassword.getText().toString();
            if (MoneyUtils.isValidPassword(password)) {
                // Only the encrypted form of the password is passed to the presenter.
                String pwd = ImageUrlUtils.encrypt(password);
                presenter.resetPassword(phone, valiCode, pwd);
            }
        }
    }

    @Override
    public void startCountdown() {
        // interval emits 0, 1, 2 and so on, one second apart, starting at once. take(59) keeps
        // ticks 0 to 58, which the map turns into 60 down to 2. So tick 0 shows "重新获取(60)" and
        // tick 58 shows "重新获取(2)".
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .take(59)
                .map(new Func1() {
                    @Override
                    public Object call(Object data) {
                        return formatCountdown((Long) data);
                    }

                    public String formatCountdown(Long time) {
                        return "重新获取(" + (60L - time) + ")";
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        // onStart runs on subscribe, before any tick, so the button is disabled
                        // and shows 60 immediately.
                        mTvGetValidate.setEnabled(false);
                        mTvGetValidate.setText("重新获取(60)");
                    }

                    @Override
                    public void onCompleted() {
                        // After the 59th tick, about 58 seconds in, the label and enabled state
                        // are restored so a new code can be requested.
                        mTvGetValidate.setText("获取验证码");
                        mTvGetValidate.setEnabled(true);

                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String time) {
                        // observeOn delivers each mapped label on the main thread, so the view is
                        // updated directly.
                        showCountdown(time);
                    }

                    public void showCountdown(String time) {
                        mTvGetValidate.setText(time);
                    }
                });
    }


    @Subscribe
    public void onEventMainThread(EventSmsReceive event) {
        // Replaces whatever is in the code field with the event's sms text.
        mEtValidateCode.setText(event.sms);
    }
}
