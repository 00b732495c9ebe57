/*
 * Shows the user's skill qualifications split into approved skills, skills under review and skills
 * still open to apply for, grouped by category. The presenter loads the list and reports back
 * through the view interface. showSkillList then sorts each skill by its applyState, rebuilds the
 * approved and pending panels and refreshes the adapter of remaining skills. The activity also
 * listens on the default EventBus for EventApplyState: it marks the matching skill as pending and
 * redraws from the last list it received. It registers with the bus in initView and unregisters in
 * onDestroy.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventApplyState;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.presenter.AttestationSkillPresenter;
import com.elnedex.yuebaobao.presenter.contract.AttestationSkillView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.AttestationSkillListAdapter;
import com.elnedex.yuebaobao.ui.view.AppliedBaby;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 认证技能列表
 */
public class AttestationSkillListActivity extends BaseActivity implements AttestationSkillView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    ScrollListView mRv;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;
    @Bind(R.id.ll_attestation)
    LinearLayout mLlAttestation;
    @Bind(R.id.sv)
    ScrollView mSv;

    /**
     * The presenter is created and attached in initView and used by loadData to request the list.
     */
    protected AttestationSkillPresenter presenter;
    protected AttestationSkillListAdapter adapter;

    /**
     * Backs the adapter. The list object is only cleared and refilled, never replaced, so the
     * adapter always sees the same instance.
     */
    private List<RespAttestationSkillList.SeviceListBean> skillGroups = new ArrayList<>();
    /**
     * Holds the last list passed to showSkillList, so an apply-state event can change it and
     * redraw the screen without reloading.
     */
    private RespAttestationSkillList skillList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_service_list);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);
        presenter = new AttestationSkillPresenter();
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                Navigator.toWebPage(mContext,
                        "http://web.app.example/agreementAdaption/babyHelp?name=" + getString(R.string.app_name),
                        "宝宝帮助");
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });

        //初始化列表
        adapter = new AttestationSkillListAdapter(mContext, skillGroups);
        mRv.setAdapter(adapter);


    }

    @Override
    protected void loadData() {
        presenter.loadSkillList();
    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onDataError() {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showNetworkError() {
        // The error panel appears only when nothing has been loaded yet. If groups are already on
        // screen, they stay visible.
        if (CollectionUtils.isEmpty(skillGroups)) {
            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
            mRv.setVisibility(View.GONE);
        }
    }

    public void hideNetworkError() {
        // Acts only while the error panel is visible, so a normal load does not change the list's
        // visibility.
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
            mRv.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public Context getContext() {
        return mContext;
    }


    @Override
    public void showSkillList(RespAttestationSkillList skillList, boolean isLoadMore) {

        hideNetworkError();

        // Every skill goes into exactly one place: applyState "1" goes to passSkills, "2" or "3"
        // goes to attestingSkills, and anything else, including null, stays in its category. For
        // example, a category with states 1, 3 and 0 yields one approved skill, one pending skill
        // and a copy of the category holding only the state-0 skill.
        List<RespAttestationSkillList.SeviceListBean.ServiceListBean> passSkills = new ArrayList<>();
        List<RespAttestationSkillList.SeviceListBean.ServiceListBean> attestingSkills = new ArrayList<>();
        List<RespAttestationSkillList.SeviceListBean> canApplySkills = new ArrayList<>();

        for (RespAttestationSkillList.SeviceListBean seviceListBean : skillList.seviceList) {
            // 可认证技能分组
            RespAttestationSkillList.SeviceListBean seviceList = new RespAttestationSkillList.SeviceListBean();

            List<RespAttestationSkillList.SeviceListBean.ServiceListBean> remainingSkills = new ArrayList<>();
            Iterator<RespAttestationSkillList.SeviceListBean.ServiceListBean> iterator = seviceListBean.serviceList.iterator();
            while (iterator.hasNext()) {
                RespAttestationSkillList.SeviceListBean.ServiceListBean serviceListBean = iterator.next();

                // 审核通过的技能
                if (TextUtils.equals(serviceListBean.applyState, "1")) {
                    passSkills.add(serviceListBean);
                    // 审核中的技能
                } else if (TextUtils.equals(serviceListBean.applyState, "2")
                        || TextUtils.equals(serviceListBean.applyState, "3")) {
                    attestingSkills.add(serviceListBean);
                } else {
                    remainingSkills.add(serviceListBean);
                }
            }
            // Only serviceList and the three summary fields are carried over. A category whose
            // skills were all moved out is still added, with an empty serviceList.
            seviceList.serviceList = remainingSkills;
            seviceList.summary = seviceListBean.summary;
            seviceList.summaryImg = seviceListBean.summaryImg;
            seviceList.summaryImgNew = seviceListBean.summaryImgNew;
            canApplySkills.add(seviceList);
        }

        // The panels are rebuilt from scratch on each call so repeated calls do not stack
        // duplicate sections. Each section is added only when it has skills.
        mLlAttestation.removeAllViews();
        if (!CollectionUtils.isEmpty(passSkills)) {
            AppliedBaby appliedBaby = new AppliedBaby(mContext);
            appliedBaby.setSkills("已开通的宝宝资质", passSkills);
            mLlAttestation.addView(appliedBaby);
        }
        if (!CollectionUtils.isEmpty(attestingSkills)) {
            AppliedBaby appliedBaby = new AppliedBaby(mContext);
            appliedBaby.setSkills("申请的宝宝资质", attestingSkills);
            mLlAttestation.addView(appliedBaby);
        }
        // skillGroups is replaced only when the response has categories. An empty response leaves
        // the previous groups on screen.
        if (!CollectionUtils.isEmpty(skillList.seviceList)) {
            skillGroups.clear();
            skillGroups.addAll(canApplySkills);

            adapter.notifyDataSetChanged();
        }
        this.skillList = skillList;

        // The scroll to the top and the reveal are posted with a 50 ms delay instead of running
        // now. They therefore run on a later pass of the main thread, after the views added above
        // are in place.
        mSv.postDelayed(new Runnable() {
            @Override
            public void run() {
                //重置到顶部
                mSv.smoothScrollTo(0, 0);
                mSv.setVisibility(View.VISIBLE);
            }
        }, 50);

    }

    @Subscribe
    public void onEventMainThread(EventApplyState eventApplyState) {

        // Searches every category for the skill named by the event's serviceId. The first match is
        // set to "3", which showSkillList counts as pending, and the screen is redrawn from the
        // changed list. The method then returns, so later matches are left unchanged.
        for (RespAttestationSkillList.SeviceListBean seviceListBean : skillList.seviceList) {
            for (RespAttestationSkillList.SeviceListBean.ServiceListBean serviceListBean : seviceListBean.serviceList) {
                if (TextUtils.equals(serviceListBean.serviceId, eventApplyState.serviceId)) {
                    serviceListBean.applyState = "3";
                    showSkillList(skillList, true);
                    return;
                }
            }
        }

    }


    @OnClick(R.id.btn_network_refresh)
    public void onClick(View v) {
        // The refresh button is the only id handled. It simply reruns loadData, which asks the
        // presenter for the list again.
        switch (v.getId()) {
            case R.id.btn_network_refresh:
                //重新加载
                loadData();
                break;
        }
    }

}
