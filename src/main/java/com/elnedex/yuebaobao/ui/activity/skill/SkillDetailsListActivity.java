/*
 * Shows one skill's providers in three pages of SkillDetailsListFragment, switched through an
 * underline tab indicator, and offers a price filter popup from the title bar. initData reads
 * serviceId and serviceName from the intent, logs an exposure event and builds the pages. The
 * ServicePresenter fetches filter prices only when the filter action is tapped; the answer comes
 * back through showFilterPrice and is cached, so later taps reuse it. Confirming the popup opens
 * the search result screen with the chosen sex, level and price.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServicePrice;
import com.elnedex.yuebaobao.presenter.ServicePresenter;
import com.elnedex.yuebaobao.presenter.contract.DetailsView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.SkillDetailsListFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.pop.SkillFilterMenuPopWindow;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 技能详情列表
 */
public class SkillDetailsListActivity extends BaseActivity implements DetailsView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    private FragmentTabAdapter<SkillDetailsListFragment> pagerAdapter;
    /**
     * Passed to every page fragment, the filter popup, the price request and the search result
     * screen.
     */
    private String serviceId;
    private List<SkillDetailsListFragment> fragments = new ArrayList<>();
    private ServicePresenter presenter;
    /**
     * Null until the first non-null price response; onExtraClick uses it to skip repeat requests.
     */
    private RespFilterServicePrice filterPrice;
    private String serviceName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_skill_details_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                goBack();
            }

            @Override
            public void onExtraClick(View v) {
                // A cached price list opens the menu at once; without one, the request is sent
                // only when serviceId is non-empty, and its answer opens the menu through
                // showFilterPrice.
                if (filterPrice != null) {
                    showFilterMenu(filterPrice);
                } else if (!TextUtils.isEmpty(serviceId)){
                    presenter.loadFilterPrice(serviceId);
                }
            }
        });
        presenter = new ServicePresenter();
        presenter.attachView(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        serviceId = intent.getStringExtra("serviceId");
        serviceName = intent.getStringExtra("serviceName");

        mLayoutTitle.setTitleText(serviceName);

        //详细页曝光
        String serviceType = "Type_${serviceId}".replace("${serviceId}", serviceId);
        // The event name substitutes the id into a template, e.g. serviceId "12" gives "Type_12";
        // the serviceId extra must be present because String.replace rejects a null replacement.
        EventTracker.onEvent(mContext, serviceType);


        fragments.clear();
        //填充标签对应的fragment
        for (int i = 0; i < 3; i++) {
            SkillDetailsListFragment fragment = new SkillDetailsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("serviceId", serviceId);
            bundle.putString("serviceName", serviceName);
            // Each page gets the same service arguments plus a type of i + 1, so pages 0, 1 and 2
            // carry "1", "2" and "3".
            switch (i) {
                case 0:
                    bundle.putString("type", "1");
                    break;
                case 1:
                    bundle.putString("type", "2");
                    break;
                case 2:
                    bundle.putString("type", "3");
                    break;
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        //填充viewpager
        pagerAdapter = new FragmentTabAdapter<SkillDetailsListFragment>(getSupportFragmentManager(), fragments);
        // With three pages no page is more than two away from the current one, so a limit of 3
        // keeps every fragment alive while swiping.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(pagerAdapter);
        // The indicator is given its tab container before bindViewPager, which starts it on page
        // 0.
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        mIndicator.bindViewPager(mPager, 0);

    }

    public void selectTab(int position) {
        mIndicator.bindViewPager(mPager, position);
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
    public void showEmpty() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showFilterPrice(RespFilterServicePrice filterServicePrice) {
        // A null response leaves filterPrice unchanged and shows nothing.
        if (filterServicePrice != null) {
            filterPrice = filterServicePrice;
            showFilterMenu(filterServicePrice);
        }
    }

    private void showFilterMenu(RespFilterServicePrice priceBean) {
        final SkillFilterMenuPopWindow popWindow = new SkillFilterMenuPopWindow(mContext, serviceId, priceBean);
        popWindow.getBackground().setAlpha(0);
        popWindow.setListener(new SkillFilterMenuPopWindow.OnFilterConfirmListener() {
            @Override
            public void onFilterConfirmed(int sex, int level, String price) {
                popWindow.dismiss();
                Navigator.startSkillSearchResult(mContext, serviceId, sex, level, price, serviceName);
            }
        });
        // Below API 24 the popup drops down under the title; from 24 on it is placed at an
        // absolute y of title height plus status bar height, e.g. 48 + 24 = 72 pixels.
        if (Build.VERSION.SDK_INT < 24) {
            popWindow.showAsDropDown(mLayoutTitle);
        } else {
            popWindow.showAtLocation(mLayoutTitle, Gravity.NO_GRAVITY, 0, mLayoutTitle.getHeight() + DensityUtil.getStatusBarHeight(mContext));
        }

        //筛选菜单曝光
        Map<String, String> kvs = new HashMap<>();
        // Each menu opening, cached or freshly loaded, logs one selection event keyed by the
        // category id.
        kvs.put("category",serviceId);
        EventTracker.onEvent(mContext, "Index_Category_selection",kvs);
    }
}
