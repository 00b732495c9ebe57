/*
 * Wallet screen that puts a MeBalanceFragment into its container and uses the title bar for
 * navigation. The title's extra button logs a tracking event and opens the recharge detail screen,
 * and the back button closes the activity. Views are bound in initView before initData adds the
 * fragment.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.fragment.recharge.MeBalanceFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * 类描述：我的账户
 */
public class MeWalletActivity extends BaseActivity {
    @Bind(R.id.layout_title)
    TitleView layoutTitle;
    @Bind(R.id.layout_container)
    FrameLayout mLayoutContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupTitleBar();
        setContentView(R.layout.activity_me_wallet);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        layoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {

            @Override
            public void onExtraClick(View v) {
                //充值提示界面
                EventTracker.onEvent(context, "Wallet_RechargeSheet");
                // Recharge details open only from the title's extra button.
                Navigator.toRechargeDetail(context);
            }

            @Override
            public void onBackClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A new balance fragment is added each time initData runs.
        ft.add(R.id.layout_container, new MeBalanceFragment());
        // Committing while allowing state loss avoids an exception if state has already been
        // saved, at the risk of the add being lost.
        ft.commitAllowingStateLoss();
    }
}
