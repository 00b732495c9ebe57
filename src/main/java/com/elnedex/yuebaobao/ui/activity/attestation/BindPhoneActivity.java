/*
 * Screen where the user enters a phone number and a four-character SMS code, then either binds the
 * phone through BindPhonePresenter or hands the number and code back to the caller as the activity
 * result. Which path is taken depends on the "from" extra. initView reads that extra and attaches
 * the presenter, and initData pre-fills the number and starts SmsReceiveService, first asking for
 * READ_SMS if it is not held. The presenter reports back through the BindPhoneView methods:
 * startCountdown locks the get-code button, and onBindPhoneResult records the binding and posts
 * EventModifyProfile. onDestroy stops the SMS service.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.eventbus.EventSmsReceive;
import com.elnedex.yuebaobao.net.bean.resp.RespBindPhone;
import com.elnedex.yuebaobao.net.bean.resp.RespBindValidateCode;
import com.elnedex.yuebaobao.presenter.BindPhonePresenter;
import com.elnedex.yuebaobao.presenter.contract.BindPhoneView;
import com.elnedex.yuebaobao.service.SmsReceiveService;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 绑定手机号码
 */

public class BindPhoneActivity extends BaseActivity implements BindPhoneView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_validate_code) EditText mEtValidateCode;
    @Bind(R.id.tv_get_validate) TextView mTvGetValidate;
    @Bind(com.elnedex.yuebaobao.R.id.tv_hint_message) TextView mTvHintMessage;
    /**
     * Holds the "from" extra, or -1 if the extra is absent. With a value of 2 the screen binds the
     * phone itself and hides the hint message; any other value returns the number and code to the
     * caller.
     */
    private int from;
    /**
     * Set only when a non-empty "bind_phone" extra was passed in.
     */
    private String bindPhone;
    BindPhonePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSystemBarTint();
        setContentView(com.elnedex.yuebaobao.R.layout.activity_bind_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setCompactTitle();
        from = getIntent().getIntExtra("from", -1);
        presenter = new BindPhonePresenter();
        presenter.attachView(this);
        // The title's extra action runs the validation in submit, while back closes the page
        // without setting a result.
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                submit();
            }

            @Override
            public void onBackClick(View v) {
                closePage();

            }
        });
    }

    @Override
    protected void initData() {
        String phone = getIntent().getStringExtra("bind_phone");
        if (!TextUtils.isEmpty(phone)) {
            mEtPhone.setText(phone);
            bindPhone = phone;
        }

        // With READ_SMS already held the service starts at once. Otherwise it starts only after
        // the request is granted. If the user denies it, the service never runs and the code has
        // to be typed by hand.
        if (hasPermissions(new String[]{Manifest.permission.READ_SMS})) {
            startService(new Intent(mContext, SmsReceiveService.class));
        } else {
            PermissionRequester
                    .request(new String[]{Manifest.permission.READ_SMS})
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1() {
                        @Override
                        public void call(Object result) {
                            onPermissionResult((Boolean) result);
                        }

                        public void onPermissionResult(Boolean granted) {
                            if (granted) {
                                startService(new Intent(mContext, SmsReceiveService.class));
                            }
                        }
                    });
        }
        // When from is 2 the phone is bound on this screen, so the hint message is hidden.
        if (from == 2) {
            mTvHintMessage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the startService calls in initData. On Android, stopping a service that was
        // never started does nothing.
        stopService(new Intent(mContext, SmsReceiveService.class));
    }

    @OnClick({R.id.tv_get_validate})
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.tv_get_validate:
                String phone = mEtPhone.getText().toString();
                // A code is requested only when MoneyUtils.checkPhone accepts the number.
                // Otherwise the button does nothing here.
                if (MoneyUtils.checkPhone(phone)) {
                    presenter.requestValidateCode(phone);
                }
                break;

        }
    }

    /**
     * The checks run in order: phone format, then an empty code, then code length. Only the first
     * failure is reported, and it returns before anything is sent or returned.
     */
    private void submit() {
        String phone = mEtPhone.getText().toString().trim();
        if (!MoneyUtils.checkPhone(phone)) {
            return;
        }
        String validateCode = mEtValidateCode.getText().toString();
        if (TextUtils.isEmpty(validateCode)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The code must be exactly four characters. For example, "123" and "12345" both get the
        // "please enter a correct code" toast.
        if (validateCode.length() != 4) {
            ToastUtils.show("请输入正确的验证码");
            return;
        }

        // 判断来源
        if (from == 2) {
            // 绑定手机号
            presenter.bindPhone(validateCode, phone);
        } else {
            // 返回绑定的手机号
            Intent data = new Intent();
            // The caller receives the number and the code under these keys, together with
            // RESULT_OK.
            data.putExtra("bind_phone", phone);
            data.putExtra("bind_code", validateCode);
            setResult(RESULT_OK, data);
            closePage();
        }

    }

    // 启动倒计时
    @Override
    public void startCountdown() {
        // interval emits 0, 1, 2, … once a second, with the first value sent immediately. take(59)
        // keeps ticks 0 to 58, and map turns each tick into 60 minus the tick, so the label runs
        // from "(60)" at tick 0 down to "(2)" at tick 58. After that the sequence completes and
        // the button is enabled again, about 58 seconds after the start.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take(59)
                .map(new Func1() {
                    @Override
                    public Object call(Object tick) {
                        return formatCountdown((Long) tick);
                    }

                    public String formatCountdown(Long tick) {
                        return "重新获取(" + (60L - tick) + ")";
                    }
                })
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object text) {
                        setCountdownText((String) text);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribing, before the first tick, so the button is
                        // disabled straight away and cannot start a second countdown.
                        mTvGetValidate.setEnabled(false);
                        mTvGetValidate.setText("重新获取(60)");
                    }

                    @Override
                    public void onCompleted() {
                        mTvGetValidate.setText("获取验证码");
                        mTvGetValidate.setEnabled(true);
                        // Ends the subscription once the countdown is done, which releases the
                        // interval.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    private void setCountdownText(String text) {
                        mTvGetValidate.setText(text);
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(EventSmsReceive eventSmsReceive) {
        // Copies the received SMS text into the code field. This @Subscribe sets no threadMode, so
        // greenrobot EventBus calls the handler on whichever thread posts the event.
        mEtValidateCode.setText(eventSmsReceive.sms);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onValidateCodeResult(RespBindValidateCode result) {

    }

    @Override
    public void onBindPhoneResult(RespBindPhone result) {
        ToastUtils.show("已成功绑定手机号");
        // Marks the session as phone-bound, then posts EventModifyProfile with type IS_BIND_PHONE
        // so that subscribers elsewhere can refresh, and then closes this page.
        UserSession.setBindPhone("1");
        EventModifyProfile eventForceOffline = new EventModifyProfile();
        eventForceOffline.type = ProfileModifyType.IS_BIND_PHONE;
        EventBus.getDefault().post(eventForceOffline);
        closePage();
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
