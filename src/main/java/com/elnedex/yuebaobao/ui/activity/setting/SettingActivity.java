/*
 * Runs the account settings screen: rows that open other screens, two switches that store whether
 * playback is allowed on Wi-Fi and on mobile data, and actions that clear chat history, clear
 * cached files or log out. refreshSettings fills row visibility, switch states and the identity
 * label from UserSession and PreferenceHelper2. Every row tap reaches onClick, which dispatches by
 * view id, and the destructive actions go through a confirm dialog first. EventBus events refresh
 * the identity and bind-phone rows, and cache clearing runs on an RxJava io thread with its result
 * shown on the main thread.
 */
package com.elnedex.yuebaobao.ui.activity.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.eventbus.EventMainExit;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.eventbus.EventVeritified;
import com.elnedex.yuebaobao.nim.helper.ChatHelper;
import com.elnedex.yuebaobao.presenter.contract.SettingView;
import com.elnedex.yuebaobao.presenter.SettingPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, SettingView {


    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_identity_attestation)
    LineViewNoIcon layoutIdentityAttestation;
    @Bind(R.id.layout_bind_phone)
    LineViewNoIcon mLayoutBindPhone;
    @Bind(R.id.layout_reset_password)
    LineViewNoIcon layoutResetPassword;
    @Bind(R.id.layout_black_list)
    LineViewNoIcon layoutBlackList;
    @Bind(R.id.layout_feedback)
    LineViewNoIcon layoutFeedback;
    @Bind(R.id.layout_about)
    LineViewNoIcon layoutAbout;
    @Bind(R.id.btn_logo_out)
    Button btnLogoOut;
    /**
     * Holds the last value updateIdentityStatus read from UserSession; only the strings "1" and
     * "3" change the row.
     */
    private String identityStatus;
    @Bind(R.id.layout_clean_room_history)
    LineViewNoIcon mLayoutCleanRoomHistory;
    @Bind(R.id.layout_cash)
    LineViewNoIcon mLayoutCash;
    /**
     * Assigned in refreshSettings; onCheckedChanged writes through it, so the switch listeners are
     * registered only after it is set.
     */
    private PreferenceHelper2 preferences;
    @Bind(R.id.iv_cache_loading)
    ContentLoadingProgressBar mIvCacheLoading;
    @Bind(R.id.switch_play_wifi)
    SwitchCompat mSwitchPlayWifi;
    @Bind(R.id.switch_play_4g)
    SwitchCompat mSwitchPlay4g;
    @Bind(R.id.layout_online_service)
    LineViewNoIcon mLayoutOnlineService;


    protected SettingPresenter presenter;

    /**
     * Kept so onDestroy can cancel a cache clear that is still running; each new clear replaces
     * the reference.
     */
    private Subscription cacheSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing before ButterKnife.unbind keeps the cache-clear callbacks from running
        // against view fields that unbind is about to null.
        if (cacheSubscription != null) {
            cacheSubscription.unsubscribe();
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setupViews() {
        ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy; the two @Subscribe methods below receive nothing
        // until this runs.
        registerEventBus();
        presenter = new SettingPresenter();
        // attachView hands the presenter this activity as its SettingView; logout calls the
        // presenter, so setupViews must have run before the logout button is used.
        presenter.attachView(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void refreshSettings() {

        // TextUtils.equals treats null as unequal to "1", so a user without the flag still sees
        // the reset-password row; the check runs again on every refresh.
        if (TextUtils.equals(UserSession.getUserInfo().isThirdLogin, "1")) {//第三方登录不显示修改密码
            layoutResetPassword.setVisibility(View.GONE);
        } else {
            layoutResetPassword.setVisibility(View.VISIBLE);
        }
        // Assigned before initSwitches, which reads both switch keys from it.
        preferences = PreferenceHelper2.getInstance(mContext);

        initSwitches();

        updateBindPhoneVisibility();

        updateIdentityStatus();
    }

    private void initSwitches() {
        // 流量状态下是否允许播放直播
        boolean isAllowed4G = preferences.getBoolean("always_allowed_used_net", false);
        // Mobile data defaults to off and Wi-Fi to on when the keys have never been written.
        mSwitchPlay4g.setChecked(isAllowed4G);
        // wifi 状态下是否允许播放
        boolean iswifiAllowed = preferences.getBoolean("always_allowed_used_wifi", true);
        mSwitchPlayWifi.setChecked(iswifiAllowed);
        //注册switch的改变事件
        mSwitchPlay4g.setOnCheckedChangeListener(this);
        // The listeners are attached after setChecked, so setting the initial state is not written
        // back to preferences.
        mSwitchPlayWifi.setOnCheckedChangeListener(this);
    }

    /**
     * Hides the bind-phone row only when isBandPhone is "1"; any other value, null included, shows
     * it. The EventModifyProfile handler calls this again when an IS_BIND_PHONE event arrives.
     */
    private void updateBindPhoneVisibility() {
        if (TextUtils.equals(UserSession.getUserInfo().isBandPhone, "1")) {
            mLayoutBindPhone.setVisibility(View.GONE);
        } else {
            mLayoutBindPhone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status "3" shows 认证中 and "1" shows 认证通过, and both disable the row so it no longer opens the
     * attestation screen; any other status leaves the text and enabled state as they were.
     */
    private void updateIdentityStatus() {
        identityStatus = UserSession.getIdentityStatus();
        if (TextUtils.equals(identityStatus, "3")) {
            layoutIdentityAttestation.setValueText("认证中");
            layoutIdentityAttestation.setEnabled(false);
        } else if (TextUtils.equals(identityStatus, "1")) {
            layoutIdentityAttestation.setValueText("认证通过");
            layoutIdentityAttestation.setEnabled(false);
        }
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
    public Context getContext() {
        return mContext;
    }

    @Override
    public void handleResult(Object result) {

    }

    /**
     * Calls the presenter first, then opens the login screen, posts EventMainExit and closes this
     * activity, in that order.
     */
    public void logout() {
        presenter.logout();

        Intent intent = new Intent(mContext, LoginAndRegisterActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the start works whatever kind of context mContext is.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Navigator.startActivity(mContext, intent);

        //MainActivity finish
        EventMainExit eventMainExit = new EventMainExit();
        // The event goes out after the login screen has been started, so that screen is already
        // launching when the event's subscribers react to it.
        eventMainExit.tag = 1;
        EventBus.getDefault().post(eventMainExit);
        closeActivity();
    }


    @OnClick({R.id.layout_bind_phone, R.id.layout_identity_attestation, R.id.layout_reset_password, R.id.layout_black_list, R.id.layout_clean_room_history, R.id.layout_cash, R.id.layout_online_service, R.id.layout_feedback, R.id.layout_about, R.id.btn_logo_out})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_bind_phone://绑定手机
                // The mode flag and number are set on Navigator before toBindPhone, so they are in
                // place when the bind-phone screen opens.
                Navigator.setModifyPhoneMode(true, 2);
                Navigator.toBindPhone(mContext);
                break;
            case R.id.layout_identity_attestation://身份认证
                EventTracker.onEvent(mContext, "Settings_IdentityCard");
                Navigator.toIdentityAttestation(mContext);
                break;
            case R.id.layout_reset_password://重置密码
                EventTracker.onEvent(mContext, "Settings_SetPassword");
                Navigator.toResetPassword(mContext);
                break;
            case R.id.layout_black_list://黑名单
                EventTracker.onEvent(mContext, "Settings_Blacklist");
                Navigator.toBlackList(mContext);
                break;

            case R.id.layout_clean_room_history:
                clearChatHistory();
                break;
            case R.id.layout_cash:
                // An empty right-hand text skips the dialog; the success path in clearCacheData
                // sets this row's value text to empty.
                if (!TextUtils.isEmpty(mLayoutCash.getRightContent())) {
                    confirmClearCache();
                }
                break;
            case R.id.layout_online_service://在线客服
                // Without stored service info, the chat opens with an empty avatar and the default
                // name; a key missing from the stored JSON makes getString return null, which
                // replaces that default.
                String header = "";
                String name = "约宝宝小助手";
                if (!TextUtils.isEmpty(UserSession.getOnlineServiceInfo())) {
                    JSONObject jsonObject = JSONObject.parseObject(UserSession.getOnlineServiceInfo());
                    header = jsonObject.getString("headImg");
                    name = jsonObject.getString("nickName");
                }
                Navigator.toChat(mContext,
                        "33333333",
                        name,
                        header);
                break;
            case R.id.layout_feedback://意见反馈
                EventTracker.onEvent(mContext, "Settings_Feedback");
                Navigator.toFeedback(mContext);
                break;
            case R.id.layout_about://关于我们
                EventTracker.onEvent(mContext, "Settings_AboutUs");
                Navigator.toAbout(mContext);
                break;
            case R.id.btn_logo_out://退出登录
                // Here 取消 comes before 确定 and only the second handler logs out; cancelling does
                // nothing.
                AppCompatDialog appCompatDialog = DialogUtils.createDialog(
                        mContext,
                        "确定要退出吗?",
                        "取消",
                        "确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                logout();
                            }
                        });
                // A tap outside the dialog does not dismiss it, so leaving it takes a button
                // press.
                appCompatDialog.setCanceledOnTouchOutside(false);
                appCompatDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Asks first because the loss is permanent; on confirm it clears the NIM message database,
     * then ChatHelper's cache, then shows a toast. Unlike the logout dialog, 确定 and its handler
     * come first here.
     */
    private void clearChatHistory() {
        DialogUtils.createDialog(mContext,
                "清空聊天记录后，将无法复原。",
                "确定",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        NIMClient.getService(MsgService.class).clearMsgDatabase(true);
                        ChatHelper.getInstance().clearCache();
                        ToastUtils.show("聊天记录已清空");
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
    }

    private void confirmClearCache() {
        DialogUtils.createDialog(
                mContext,
                "确定清除缓存？",
                "确定",
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        clearCacheData();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Matches the switch by reference rather than by id, and writes the new state under the
        // same key initSwitches reads, so the choice holds on the next refresh.
        if (buttonView == mSwitchPlay4g) {
            preferences.putBoolean("always_allowed_used_net", isChecked);
        } else if (buttonView == mSwitchPlayWifi) {
            preferences.putBoolean("always_allowed_used_wifi", isChecked);
        }
    }


    @Subscribe
    public void onEventMainThread(EventVeritified eventIdentifyIng) {
        updateIdentityStatus();
    }

    @Subscribe
    public void onEventMainThread(EventModifyProfile eventBindPhoneSuccessful) {
        // Only the IS_BIND_PHONE type has an effect; every other profile change is ignored here.
        switch (eventBindPhoneSuccessful.type) {
            case IS_BIND_PHONE:
                updateBindPhoneVisibility();
                break;
            default:

        }
    }

    private void clearCacheData() {
        // Deletes the app's cache directory and a folder on external storage on an io thread, then
        // reports on the main thread. Success blanks the cash row and shows a toast; any exception
        // only hides the progress, and the row keeps its text.
        cacheSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onStart();
                try {
                    //自己应用的缓存
                    String internalPath = FileUtils.getCachePath(mContext);
                    FileUtils.deleteFiles(new File(internalPath));
                    //外部存储中的缓存目录
                    FileUtils.deleteFiles(new File(Environment.getExternalStorageDirectory(), "example.imagecache"));
                    // A single true is emitted before onCompleted, so on success onNext runs once
                    // and then onCompleted hides the progress.
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoading();
                    }

                    @Override
                    public void onCompleted() {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onNext(Boolean ret) {
                        mLayoutCash.setValueText("");
                        ToastUtils.show("已清除");
                    }
                });
    }
}
