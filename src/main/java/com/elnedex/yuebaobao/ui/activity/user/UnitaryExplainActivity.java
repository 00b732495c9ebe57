/*
 * Shows the explanation for one certification service passed in the intent, and its button opens a
 * chat with that service. Views are bound in initViews. initData then reads the serialized item,
 * fills the title, text and button label, and logs a tracking event for two specific service
 * names. onClick later reads the same stored item to open the chat.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.EventTracker;

/**
 * 单项认证说明
 */

public class UnitaryExplainActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_explain_title)
    TextView mTvExplainTitle;
    @Bind(R.id.tv_explain)
    TextView mTvExplain;
    @Bind(R.id.btn_name)
    Button mBtnName;
    RespUnitarAttestationItem.ServiceListBean serviceListBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_unitary_explain);
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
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
        // The intent must carry a ServiceListBean under the key "unit_explain", because the next
        // lines dereference it without a null check.
        serviceListBean = (RespUnitarAttestationItem.ServiceListBean) getIntent().getSerializableExtra("unit_explain");
        mTvExplainTitle.setText(serviceListBean.title);
        mTvExplain.setText(serviceListBean.content);
        // TextUtils.equals is null-safe, so a missing serviceName simply skips both tracking
        // events.
        if (TextUtils.equals(serviceListBean.serviceName, "声优认证审核")) {
            EventTracker.onEvent(mContext, "BecomeBaby_unitary_VoiceActor_Audit");
        }
        if (TextUtils.equals(serviceListBean.serviceName, "视频认证审核")) {
            EventTracker.onEvent(mContext, "BecomeBaby_unitary_Video_Audit");
        }
        // For a serviceName of X the label reads "抢宝宝X通道".
        mBtnName.setText("抢宝宝" + serviceListBean.serviceName + "通道");
    }

    @OnClick(R.id.btn_name)
    public void onClick(View view) {
        // Only btn_name is routed here, through the binder's listener.
        switch (view.getId()) {
            case R.id.btn_name:
                // Guards against a tap arriving before initData has stored the item.
                if (serviceListBean != null) {
                    Navigator.openChat(mContext, serviceListBean.chatId, serviceListBean.chatName,
                            serviceListBean.chatIcon, serviceListBean.serviceId);
                }
                break;
        }
    }
}
