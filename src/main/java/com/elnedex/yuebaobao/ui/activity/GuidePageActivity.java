/*
 * Shows a three-page swipeable introduction and then sends the user on to login or the main page.
 * initData binds the views, loads preferences, keeps the launching intent's extras and creates the
 * first page, so it must run before initViewPager, which uses those. initViewPager builds the
 * pager and registers a page listener. On each page change, that listener widens and selects the
 * current page's pill indicator and hides the small-dot row on the last page. Tapping skip records
 * that the guide was seen, picks login or the main page from the session, and finishes this
 * screen.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.presenter.contract.LoadingView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.adapter.GuidePagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.splash.SplashFirstFragment;
import com.elnedex.yuebaobao.ui.fragment.splash.SplashSecondFragment;
import com.elnedex.yuebaobao.ui.fragment.splash.SplashThirdFragment;
import com.elnedex.yuebaobao.ui.view.RoundAngleTextView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, LoadingView {
    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.indicator)
    CirclePageIndicator mIndicator;
    @Bind(R.id.tv_skip)
    TextView mTvSkip;
    @Bind(R.id.tv_indicator_0)
    RoundAngleTextView mTvIndicator0;
    @Bind(R.id.tv_indicator_1)
    RoundAngleTextView mTvIndicator1;
    @Bind(R.id.tv_indicator_2)
    RoundAngleTextView mTvIndicator2;
    @Bind(R.id.ll_small_dot)
    LinearLayout mLlSmallDot;
    /**
     * Serves the fragments list to the ViewPager; its page order defines positions 0 to 2 used by
     * the indicator logic.
     */
    protected  GuidePagerAdapter fragmentAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private SplashFirstFragment firstFragment;
    private PreferenceHelper2 prefs;
    /**
     * Extras from the launching intent; they can be null, and they are handed both to the third
     * page and to the login screen.
     */
    private Bundle extras;
    /**
     * Counts skip calls so navigation and finish happen at most once, even if skip is triggered
     * repeatedly.
     */
    private int navigated = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyDefaultStyle = false;
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_guide_page);
    }


    @Override
    protected void initData() {
        // Must come before any use of the bound fields, which stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this);
        prefs = PreferenceHelper2.getInstance(mContext);
        Intent intent = getIntent();
        if (intent != null) {
            extras = intent.getExtras();
        }
        firstFragment = new SplashFirstFragment();
    }

    @Override
    protected void initViewPager() {
        fragments.add(firstFragment);
        fragments.add(new SplashSecondFragment());
        SplashThirdFragment thirdFragment = new SplashThirdFragment();
        // The third page receives the launch extras as its arguments; when the intent had none
        // this passes null.
        thirdFragment.setArguments(extras);
        fragments.add(thirdFragment);
        fragmentAdapter = new GuidePagerAdapter(getSupportFragmentManager(), fragments);
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping instead
        // of recreating them.
        mVp.setOffscreenPageLimit(3);
        mVp.setAdapter(fragmentAdapter);
        mIndicator.setViewPager(mVp);
        // This anonymous listener drives the indicators; the activity's own OnPageChangeListener
        // methods below are empty and are not registered here.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 2 is the last of the three pages, where the small-dot row is hidden.
                if (position == 2) {
                    mLlSmallDot.setVisibility(View.GONE);
                } else {
                    mLlSmallDot.setVisibility(View.VISIBLE);
                }
                updateIndicator(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the starting state for page 0; only the first pill is changed here, so the other
        // two keep their layout widths until a page change.
        setIndicatorWidth(mTvIndicator0, 15);


    }

    /**
     * Maps the position to one wide pill and two narrow ones; for example position 1 gives widths
     * 6, 15, 6 dp. Any other value, including 0, falls to the default and widens the first pill.
     */
    private void updateIndicator(int position) {
        switch (position) {
            case 1:
                setIndicatorWidth(mTvIndicator0, 6);
                setIndicatorWidth(mTvIndicator1, 15);
                setIndicatorWidth(mTvIndicator2, 6);

                break;
            case 2:
                setIndicatorWidth(mTvIndicator0, 6);
                setIndicatorWidth(mTvIndicator1, 6);
                setIndicatorWidth(mTvIndicator2, 15);
                break;

            default:
                setIndicatorWidth(mTvIndicator0, 15);
                setIndicatorWidth(mTvIndicator1, 6);
                setIndicatorWidth(mTvIndicator2, 6);
                break;

        }
    }

    /**
     * Converts the dp width to pixels and reapplies the layout params so the new width takes
     * effect. The selected state is derived from the width, so 15 dp means selected; changing the
     * wide size requires changing this check too.
     */
    private void setIndicatorWidth(TextView indicator, int width) {
        LinearLayout.LayoutParams indexParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        indexParams.width = DensityUtil.dp2px(mContext, width);
        indicator.setLayoutParams(indexParams);

        if (width == 15) {
            indicator.setSelected(true);
        } else {
            indicator.setSelected(false);
        }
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

    public void skip() {
        // The first call raises navigated to 1 and continues; every later call returns at once.
        if (navigated == 0) {
            navigated++;
        } else {
            return;
        }
        prefs.putBoolean("IS_FIRST", false);
        // Login is chosen when there is no user info or the user id is empty; otherwise the main
        // page opens.
        if (UserSession.getUserInfo() == null || TextUtils.isEmpty(UserSession.getUserId())) {
            goToLogin();
        } else {
            Navigator.toMainPage(mContext);
        }
        // Closes the guide after either destination is started, so back does not return to it.
        finish();
    }

    private void goToLogin() {
        Intent intent = new Intent(GuidePageActivity.this, LoginAndRegisterActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        playEnterAnimation();
    }

    @Override
    @OnClick({R.id.tv_skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                skip();
                break;
        }
    }


    @Override
    public void onSystemConfigLoaded(Object systemConfig) {
        // The cast throws ClassCastException if the config is not a RespSystemConfig.
        applySystemConfig((RespSystemConfig) systemConfig);

    }


    public void applySystemConfig(RespSystemConfig respConfig) {


    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
