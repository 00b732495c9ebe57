/*
 * A home-page banner that shows a pager with one BannerFragment per banner entry and a page
 * indicator, or a placeholder image when there are no entries. Construction inflates the layout
 * and binds the views. initAdapter must then be called with a FragmentManager before setBanners
 * gets a non-empty list, because setBanners hands its fragments to that adapter. The pager reports
 * touch-down and release through onStateChanged, and the view stores that state so callers can ask
 * isTouching.
 */
package com.elnedex.yuebaobao.ui.view.home_view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.ui.adapter.BannerPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.image.BannerFragment;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.PagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout implements BannerViewPager.OnStateChangeListener {

    @Bind(R.id.vp) BannerViewPager mVp;
    @Bind(R.id.v_indicator) PagerIndicator mVIndicator;
    @Bind(R.id.fl_banner) FrameLayout mFlRoot;
    @Bind(R.id.iv_banner_empty) ImageView mIvBannerEmpty;
    private boolean touching; //banner是否被滑动

    private BannerPagerAdapter adapter;

    /**
     * Reused across calls: cleared and refilled each time setBanners gets a non-empty list.
     */
    protected List<Fragment> fragments = new ArrayList<>();

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * One adapter feeds both the pager and the indicator; until this runs, adapter is null and a
     * non-empty setBanners call fails on it.
     */
    public void initAdapter(FragmentManager fm) {
        adapter = new BannerPagerAdapter(fm);
        adapter.setViewPager(mVp);
        mVp.setAdapter(adapter);
        mVIndicator.setViewPager(mVp);
    }

    public void setBanners(List<RespHomeTab.BannerBean> list, String title) {
        // When CollectionUtils reports the list empty, the placeholder is shown and the pager and
        // indicator are hidden; the adapter and its current fragments are left untouched.
        if (CollectionUtils.isEmpty(list)) {
            mIvBannerEmpty.setVisibility(View.VISIBLE);
            mIvBannerEmpty.setImageResource(R.drawable.icon_home_banner_empty);
            mVp.setVisibility(View.GONE);
            mVIndicator.setVisibility(View.GONE);
        } else {
            mIvBannerEmpty.setVisibility(View.GONE);
            mVp.setVisibility(View.VISIBLE);
            mVIndicator.setVisibility(View.VISIBLE);
            // Builds a fresh fragment per bean, e.g. three banners give three pages, each also
            // given the same title.
            fragments.clear();
            for (RespHomeTab.BannerBean bean : list) {
                BannerFragment fragment = new BannerFragment();
                fragment.setBannerData(bean, title);
                fragments.add(fragment);
            }

            adapter.setFragments(fragments);
            adapter.notifyDataSetChanged();
        }
    }

    private void initView(Context context) {
        // Inflates view_banner into this FrameLayout itself so the bind can find its ids among
        // this view's children; the listener comes after the bind because mVp is set only there.
        inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);

        mVp.setOnStateChangeListener(this);
    }

    private int getLayoutId() {
        return R.layout.view_banner;
    }

    public boolean isTouching() {
        return touching;
    }

    @Override
    public void onStateChanged(boolean touching) {
        this.touching = touching;
    }
}
