/*
 * Lists the attestation services returned by AttestationPresenter2 as tappable rows, and falls
 * back to a shared panel for network errors or an empty list. initViews binds the views, wires the
 * title's back action and starts loadServiceList; the presenter then calls showServices or
 * showNetworkError. showServices adds one LineViewNoIcon per service to mLlAttestation, and each
 * row opens the attestation flow through Navigator. An empty list instead shows a button that
 * opens the apply screen. serviceList holds the last result and decides whether the error panel
 * appears.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem;
import com.elnedex.yuebaobao.presenter.AttestationPresenter2;
import com.elnedex.yuebaobao.presenter.contract.AttestationView2;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class UnitaryAttestationActivity extends BaseActivity implements AttestationView2 {


    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.ll_attestation)
    LinearLayout mLlAttestation;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLyNetworkError;

    private AttestationPresenter2 presenter;
    /**
     * Starts empty so that a failure before any load shows the error panel; showServices replaces
     * it with the response's list, which may be null.
     */
    private List<RespUnitarAttestationItem.ServiceListBean> serviceList = new ArrayList<>();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_unitary_attestation);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {

            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finishActivity();
            }
        });
        
        presenter = new AttestationPresenter2();
        presenter.attachView(this);
        presenter.loadServiceList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showNetworkError() {
        // The panel shows only when no services are held, so a failed refresh after a good load
        // keeps the existing rows; the retry button calls loadServiceList again.
        if (CollectionUtils.isEmpty(serviceList)) {
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLyNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadServiceList();
                }
            });
            mTvText.setText(R.string.network_error_text);
        }
    }

    /**
     * Only hides the panel; the icon, text and button keep whatever the last state set.
     */
    public void hideNetworkError() {
        if (mLyNetworkError.getVisibility() == View.VISIBLE) {
            mLyNetworkError.setVisibility(View.GONE);
        }
    }
    /**
     * Reuses the error panel but swaps the text, image and button label, and points the button at
     * the apply screen instead of a retry.
     */
    private void showEmptyState() {
        mLyNetworkError.setVisibility(View.VISIBLE);
        mTvText.setText(getString(R.string.unitary_empty));
        mIvEmptyImage.setBackgroundResource(R.mipmap.ic_empty_robbaby);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setText(R.string.apply_baby);
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.toApplyBaby(mContext);
            }
        });
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showServices(RespUnitarAttestationItem item) {
         // Assigned before the check, so serviceList mirrors the latest response even when it is
         // null or empty, which lets a later network error show the panel.
         serviceList = item.serviceList;
        // Rows are appended, not replaced, so each call with services adds another set of rows to
        // mLlAttestation.
        if(!CollectionUtils.isEmpty(item.serviceList)) {
            hideNetworkError();
            // Declaring service final lets each row's click listener capture its own entry.
            for (final RespUnitarAttestationItem.ServiceListBean service : item.serviceList) {
                LineViewNoIcon serviceRow = new LineViewNoIcon(mContext);
                serviceRow.setText(service.serviceName);

                serviceRow.setTopLine(true);
                serviceRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Two specific service names also log a tracking event before navigating;
                        // every other name only navigates.
                        if(TextUtils.equals(service.serviceName,"声优认证")){
                            EventTracker.onEvent(mContext,"BecomeBaby_unitary_VoiceActor");
                        }
                        if(TextUtils.equals(service.serviceName,"视频认证")){
                            EventTracker.onEvent(mContext,"BecomeBaby_unitary_Video");
                        }
                        Navigator.toAttestation(mContext, service);
                    }
                });
                mLlAttestation.addView(serviceRow);
            }
        }else{
            showEmptyState();
        }
    }
}
