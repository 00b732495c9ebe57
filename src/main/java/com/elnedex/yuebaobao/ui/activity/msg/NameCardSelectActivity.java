/*
 * Shows a two-page picker for name cards, one page for friends and one for followed users,
 * switched by swiping or the tab row. initViews binds the views and labels the first two tab
 * titles; initData builds two NameCardSelectFragment pages, puts them in a FragmentTabAdapter on
 * the ViewPager and links the UnderlinePageIndicator to it with 0 as the start page.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BasePageFragment;
import com.elnedex.yuebaobao.ui.fragment.msg.NameCardSelectFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片选择
 */
public class NameCardSelectActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled in initData in page order; the adapter is given this same list, so its order decides
     * which page is which.
     */
    private List<BasePageFragment> fragments;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.tv_title_three)
    TextView mTvTitleThree;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.v_line)
    View mVLine;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;

    public NameCardSelectActivity() {
        fragments = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_name_card_select);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        mTvTitleOne.setText("我的好友");
        mTvTitleTwo.setText("我的关注");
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

        NameCardSelectFragment friendFragment = new NameCardSelectFragment();
        Bundle friendArgs = new Bundle();
        // Type 1 marks the friends page, the same value MyContactListActivity's menu passes to
        // setFilter for its first option.
        friendArgs.putString("type", "1");
        friendFragment.setArguments(friendArgs);
        fragments.add(friendFragment);

        NameCardSelectFragment attentionFragment = new NameCardSelectFragment();
        Bundle attentionArgs = new Bundle();
        // Type 2 marks the followed users page, matching the second filter value in
        // MyContactListActivity.
        attentionArgs.putString("type", "2");
        attentionFragment.setArguments(attentionArgs);
        fragments.add(attentionFragment);

        FragmentTabAdapter tabAdapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);
        mPager.setAdapter(tabAdapter);

        // The indicator takes its tabs from mLayoutIndicatorTab, and bindViewPager ties it to
        // mPager with 0 as the start page.
        mIndicator.addTabs(mLayoutIndicatorTab, 4);
        mIndicator.bindViewPager(mPager, 0);
        mIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page change callbacks arrive through the indicator's listener; all three are empty, so
     * changing pages has no extra effect here.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
