/*
 * Shows the amount paid for an order and offers two ways out, both of which open the main screen
 * and close this one. The amount arrives as an int intent extra and is formatted by MoneyUtils,
 * with the 元 suffix appended.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.MoneyUtils;

public class PayOrderSuccessActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_back)
    TextView mTvBack;
    @Bind(R.id.tv_check_order)
    TextView mTvCheckOrder;

    private String orderId;
    private int serviceTotalMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();//初始化window
        setContentView(R.layout.activity_pay_order_success);//设置内容主体
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The title's back button does nothing on this screen; only its extra action closes it.
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
            }

            @Override
            public void onExtraClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra gives 0, which is formatted and shown like any other amount.
        serviceTotalMoney = getIntent().getIntExtra("serviceTotalMoney", 0);
        mTvMoney.setText(MoneyUtils.format(serviceTotalMoney) + "元");
    }


    @OnClick({R.id.tv_back, R.id.tv_check_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigator.toMain(context);
                goBack();
                break;
            case R.id.tv_check_order:
                // Check order opens the main screen and then the order list, in that order, before
                // closing this activity; back opens only the main screen.
                Navigator.toMain(context);
                Navigator.toOrderList(context);
                goBack();
                break;
        }
    }
}
