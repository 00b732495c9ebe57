/*
 * Shows another user's gifts as two swipeable tabs, diamond gifts and points gifts, under a title
 * bar whose only live action is back. onCreate sets the layout. initViews then binds the views,
 * labels the tab headers and builds the fragment list that the pager adapter and the underline
 * indicator share. The order of the labels has to match the order of the fragments. Nothing is
 * loaded here and the page-change callbacks are empty, so each fragment handles its own content.
 */
package com.elnedex.yuebaobao.ui.activity.home;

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
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.redpacket.IntegralGiftFragment;
import com.elnedex.yuebaobao.ui.fragment.redpacket.RedGiftFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：红包/礼物 【他人】
 */

public class OtherProfileRedEnvelopeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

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

    /**
     * Pager pages in tab order: index 0 is the diamond gift fragment and index 1 is the points
     * gift fragment.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        setContentView(R.layout.activity_other_profile_red_envelope);
    }


    @Override
    protected void initViews() {
        // Views must be bound before any of the fields below are touched, because until then they
        // are still null.
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                closeActivity();
            }
        });

        // The extra action is hidden and its click handler above is empty, so back is the only
        // working title action.
        mLayoutTitle.setExtraImageVisible(false);

        mTvTitleOne.setText("钻石礼物");
        mTvTitleTwo.setText("积分礼物");

        // Only two tab headers are labelled here; the third title view receives no text.
        mVLine.setVisibility(View.GONE);


        RedGiftFragment redGiftFragment = new RedGiftFragment();
        fragments.add(redGiftFragment);

        //给他人展示的积分礼物
        IntegralGiftFragment integralGiftFragment = new IntegralGiftFragment();
        fragments.add(integralGiftFragment);

        FragmentTabAdapter adapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);
        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        // Connects the indicator to the pager and starts on page 0, the diamond gift tab.
        mIndicator.bindViewPager(mPager, 0);
        mIndicator.setOnPageChangeListener(this);

    }


    @Override
    protected void loadData() {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {


    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
