/*
 * Shows a MineGetIntergralFragment page and a MineUseIntergralFragment page in a ViewPager, with a
 * tab row and an underline indicator above them. initData fills the fragment list, hands it to
 * FragmentTabAdapter, then links the indicator to the tab row and to the pager, starting at page
 * 0. Page-change events reach this activity through the indicator, and all three handlers are
 * empty.
 */
package com.elnedex.yuebaobao.ui.activity.user;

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
import com.elnedex.yuebaobao.ui.fragment.user.MineGetIntergralFragment;
import com.elnedex.yuebaobao.ui.fragment.user.MineUseIntergralFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;

    /**
     * List order sets the page index: MineGetIntergralFragment is page 0 and
     * MineUseIntergralFragment is page 1.
     */
    private List<BaseFragment2> fragments = new ArrayList<BaseFragment2>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseView();
        setContentView(R.layout.activity_integralist);
    }

    @Override
    protected void initViews() {
        // Binding must happen before mLayoutTitle is used on the next line.
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {}

            @Override
            public void onBackClick(View v) {
                finishActivity();
            }
        });

    }

    @Override
    protected void initData() {
        mTvTitleOne.setText("");
        mTvTitleTwo.setText("");

        fragments.add(new MineGetIntergralFragment());
        fragments.add(new MineUseIntergralFragment());


        // The adapter gets the same list instance, so both fragments must be added before this
        // point.
        FragmentTabAdapter adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(adapter);

        // The tab row is given to the indicator before the indicator is bound to the pager at
        // start position 0.
        mIndicator.setIndicatorView(mLayoutIndicatorTab);

        mIndicator.bindViewPager(mPager, 0);

        // The page listener is registered on the indicator, not directly on the pager.
        mIndicator.setOnPageChangeListener(this);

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
