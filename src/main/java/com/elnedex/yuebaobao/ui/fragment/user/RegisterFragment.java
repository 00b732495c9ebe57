/*
 * Registration screen that checks a phone number, SMS code and password, then hands them to a
 * RegisterPresenter and reacts to its callbacks through the RegisterView methods. createView binds
 * the views and registers on EventBus. initViews attaches the presenter and the focus trackers,
 * and starts SmsReceiveService once READ_SMS is granted; received codes arrive in
 * onEventMainThread and fill the code field. onDestroyView undoes the binding, the EventBus
 * registration and the service. The get-code button is disabled on click and enabled again only
 * through startCountdown or enableValidateButton.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EncryptUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.ValidateUtils;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventSmsReceive;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.presenter.contract.RegisterView;
import com.elnedex.yuebaobao.presenter.RegisterPresenter;
import com.elnedex.yuebaobao.service.SmsReceiveService;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 注册
 */
public class RegisterFragment extends BaseFragment2 implements RegisterView {
    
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
    @Bind(R.id.layout_register)
    LinearLayout mLayoutRegister;

    private RegisterPresenter presenter;
    protected com.permission.request.PermissionRequester permissions;
    /**
     * Set in initData; saveLoginCredentials writes through it, so initData must have run before
     * the presenter reports credentials.
     */
    private PreferenceHelper2 preferences;
    // Each field's first focus is tracked only once per process
    private static boolean phoneFocusTracked = false;
    private static boolean codeFocusTracked = false;
    private static boolean passwordFocusTracked = false;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_register, null, false);
        // Binding must follow inflation because ButterKnife looks up the ids inside this inflated
        // view.
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroyView, so SMS events reach the fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initViews(View view) {
        permissions = new com.permission.request.PermissionRequester(getActivity());
        
        presenter = new RegisterPresenter();
        presenter.attachView(this);
        
        // Each listener reports only on gaining focus, and only the first time for its field. For
        // example, focusing the phone field, leaving it and returning sends Register_Number once.
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !phoneFocusTracked) {
                    phoneFocusTracked = true;
                    EventTracker.onEvent(getActivity(), "Register_Number");
                }
            }
        });
        mEtValidateCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !codeFocusTracked) {
                    codeFocusTracked = true;
                    EventTracker.onEvent(getActivity(), "Register_Code");
                }
            }
        });
        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !passwordFocusTracked) {
                    passwordFocusTracked = true;
                    EventTracker.onEvent(getActivity(), "Register_Password");
                }
            }
        });
        // If READ_SMS is already granted the service starts at once; otherwise the request result
        // decides, and on denial the code must be typed by hand.
        if (permissions.isGranted(Manifest.permission.READ_SMS)) {
            getActivity().startService(new Intent(getActivity(), SmsReceiveService.class));
        } else {
            permissions.request(new String[]{Manifest.permission.READ_SMS})
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {

                        @Override
                        public void call(Object result) {
                            // The raw Action1 receives the request result as Object, hence the
                            // cast to Boolean.
                            Boolean granted = (Boolean) result;
                            if (granted) {
                                getActivity().startService(new Intent(getActivity(), SmsReceiveService.class));
                            }
                        }
                    });
        }
    }

    @Override
    protected void initData() {
        preferences = PreferenceHelper2.getInstance(getContext());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Stops the service whichever branch in initViews started it. If it never started,
        // stopService has nothing to stop.
        getActivity().stopService(new Intent(getActivity(), SmsReceiveService.class));
    }
    

    @OnClick({R.id.tv_get_validate, R.id.tv_register, R.id.layout_register})
    public void onClick(View view) {
        // Tapping the outer layout only hides the soft keyboard; the other two ids start network
        // requests.
        switch (view.getId()) {
            case R.id.tv_get_validate:
                requestValidateCode();
                break;
            case R.id.tv_register:
                submitRegister();
                break;
            case R.id.layout_register:
                DensityUtil.hideSoftInput(getActivity());
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventSmsReceive event) {
        // Replaces whatever the user already typed in the code field.
        mEtValidateCode.setText(event.sms);
    }

    /**                                     注册网络请求                                 **/
    private void submitRegister() {
        // Checks run in field order and stop at the first failure. Only the empty-code case shows
        // a toast here.
        String phone = mEtPhone.getText().toString();
        if (!ValidateUtils.checkPhone(phone)) {
            return;
        }
        String code = mEtValidateCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        String password = mEtPassword.getText().toString();
        if (!ValidateUtils.checkPassword(password)) {
            return;
        }
        // Only the encrypted password is passed to the presenter.
        password = EncryptUtils.encrypt(password);

        presenter.register(phone, code, password);
    }

    /**                                     获取验证码网络请求                                   **/
    private void requestValidateCode() {
        String phone = mEtPhone.getText().toString();
        if (ValidateUtils.checkPhone(phone)) {
            // Disabled before the request so that further taps do nothing. It stays disabled until
            // startCountdown finishes or enableValidateButton is called.
            mTvGetValidate.setEnabled(false);
            EventTracker.onEvent(getActivity(), "Register_GetCode");
            presenter.getValidateCode(phone);
        }
    }
    
    /**                              视图接口                            **/
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public void onLoginSuccess(RespLogin result) {
        EventTracker.onEvent(getActivity(), "Register_Finish");
        // A null result still records Register_Finish but shows nothing and does not navigate.
        if (result != null) {
            ToastUtils.show("登录成功");
            // Navigation runs 300 ms later on DensityUtil's handler, after which
            // EventFinishActivity is posted on EventBus.
            DensityUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Navigator.toMainActivity(getContext());
                    EventBus.getDefault().post(new EventFinishActivity());
                }
            }, 300);
        }
    }

    @Override
    public void saveLoginCredentials(String username, String password) {
        //保存登录帐号,密码
        preferences.put("login_account", username);
        // Both values are stored exactly as the presenter passes them, under the keys
        // login_account and login_password.
        preferences.put("login_password", password);
    }

    @Override
    public void startCountdown() {
        final long timer = 60;
        // Trace: interval emits 0, 1, 2 … one per second, starting immediately. take(59) keeps 0
        // to 58, which map to the labels 60 down to 2. After item 58, onCompleted restores the
        // original text and enables the button, so the label shown at onStart reappears on the
        // first tick, and 1 is never shown.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take((int) timer - 1)
                .map(new rx.functions.Func1<Long, String>() {
                    @Override
                    public String call(Long num) {
                        return "重新获取(" + (timer - num) + ")";
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // onStart runs when subscribe is called, before the first tick, so the
                        // button is disabled and shows the full count right away.
                        mTvGetValidate.setEnabled(false);
                        mTvGetValidate.setText("重新获取(" + timer + ")");
                    }

                    @Override
                    public void onCompleted() {
                        mTvGetValidate.setText("获取验证码");
                        mTvGetValidate.setEnabled(true);
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String text) {
                        mTvGetValidate.setText(text);
                    }
                });
    }

    @Override
    public void enableValidateButton() {
        // Enables the button that requestValidateCode disabled, without running the countdown.
        mTvGetValidate.setEnabled(true);
    }
}
