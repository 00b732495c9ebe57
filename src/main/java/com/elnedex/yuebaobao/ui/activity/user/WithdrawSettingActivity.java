/*
 * Shows the user's verified name and payout account, lets the user edit the account in
 * InputSingleActivity and then submits it. The account text lives in alipayAccount. initData seeds
 * it from the session user, onActivityResult replaces it with the edited value, and the title's
 * extra action sends it to WithdrawSettingPresenter. On success, onAlipayAccountUpdated writes the
 * value to the session user, posts an EventPayAccount on the default EventBus and leaves the
 * screen.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.eventbus.EventPayAccount;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateAlipayAccount;
import com.elnedex.yuebaobao.presenter.WithdrawSettingPresenter;
import com.elnedex.yuebaobao.presenter.contract.WithdrawSettingView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WithdrawSettingActivity extends BaseActivity implements WithdrawSettingView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.layout_alipay_account)
    LineViewNoIcon mLayoutAlipayAccount;
    @Bind(R.id.tv_account_balance)
    TextView mTvAccountBalance;

    PreferenceHelper preference;

    private WithdrawSettingPresenter presenter;

    /**
     * Holds the pending account. It starts empty, so submitting before any account is known shows
     * a prompt instead of calling the presenter.
     */
    private String alipayAccount = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(R.layout.activity_withdraw_setting);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        preference = PreferenceHelper.getInstance(context, UserSession.getInstance());
        presenter = new WithdrawSettingPresenter();
        // The presenter is attached here, before any title click can reach updateAlipayAccount.
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View extraView) {
                // Blank input is checked locally, so an empty string never reaches the presenter.
                if (!TextUtils.isEmpty(alipayAccount)) {
                    EventTracker.track(context, "Income_Withdraw_BindAlipay");
                    presenter.updateAlipayAccount(alipayAccount);
                } else {
                    ToastUtils.show("请输入支付宝账号后提交");
                }
            }

            @Override
            public void onBackClick(View backView) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        mTvAccountName.setText(UserSession.getUser().veritifiedName);
        // An empty saved account leaves both alipayAccount and the row text unset, so the user has
        // to enter one first.
        if (!TextUtils.isEmpty(UserSession.getUser().veritifiedAccount)) {
            alipayAccount = UserSession.getUser().veritifiedAccount;
            mLayoutAlipayAccount.setValueText(UserSession.getUser().veritifiedAccount);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void onAlipayAccountUpdated(RespUpdateAlipayAccount respUpdateAlipayAccount, String alipayAccount) {
        EventTracker.track(context, "Income_Withdraw_BindAlipay_ButtonSubmit");
        ToastUtils.show("支付宝账号已提交");
        UserSession.getUser().veritifiedAccount = alipayAccount;
        preference.putBoolean("VIDEO_DANMAKU_SHOW", false);

        EventPayAccount event = new EventPayAccount();
        // Subscribers are told of the change through the event's type alone, because the event has
        // no fields set.
        EventBus.getDefault().post(event);
        goBack();
    }

    @OnClick(R.id.layout_alipay_account)
    public void onClick() {
        Intent singleIntent = new Intent(context, InputSingleActivity.class);
        singleIntent.putExtra("type", ProfileModifyType.ALIPAY_ACCOUNT);
        // The current account is passed as content so that the input screen can start from it.
        singleIntent.putExtra("content", alipayAccount);
        startActivityForResult(singleIntent, 2005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result is read, so a cancelled edit keeps the previous account.
            String content = data.getStringExtra("content");
            switch (requestCode) {
                case 2005:
                    // Only request code 2005, the one used in onClick, is handled, and an empty
                    // returned value is ignored rather than clearing the account.
                    if (!TextUtils.isEmpty(content)) {
                        alipayAccount = content;
                        mLayoutAlipayAccount.setValueText(alipayAccount);
                    }
                    break;
            }
        }
    }
}
