/*
 * Shows the about screen with a title bar, a head image and a version label. onCreate sets the
 * layout, initView binds the views and sends the title bar's back tap to goBack, and initData
 * writes the version text. initData writes to tvVersionCode, so it relies on initView's binding
 * having run first.
 */
package com.elnedex.yuebaobao.ui.activity.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * 关于我们
 */

public class AboutMeActivity extends BaseActivity {
    @Bind(R.id.layout_title)
    TitleView layoutTitle;
    @Bind(R.id.iv_head_view)
    ImageView ivHeadView;
    @Bind(R.id.tv_version_code)
    TextView tvVersionCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_about_me);
    }

    @Override
    protected void initView() {
        // Binding has to come before the listener setup below, since layoutTitle stays null until
        // then.
        ButterKnife.bind(this);
        layoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View view) {
                goBack();
            }

            @Override
            public void onExtraClick(View view) {

            }
        });
    }

    @Override
    protected void initData() {
        tvVersionCode.setText("Versions4.4.1");
    }

}
