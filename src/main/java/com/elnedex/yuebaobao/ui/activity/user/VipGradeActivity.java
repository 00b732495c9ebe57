/*
 * Static VIP introduction screen that inflates its layout and wires only the title bar's back
 * action to goBack; initData loads nothing.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * VIP 介绍页面
 */

public class VipGradeActivity extends BaseActivity{
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_grade);
        setupWindow();
    }

    @Override
    protected void initViews() {
        // mLayoutTitle stays null until this bind, so the listener has to be set after it.
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
