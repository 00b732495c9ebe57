/*
 * Hosts three ranking tabs (cash, diamond and charm) in a ViewPager, with an
 * UnderlinePageIndicator drawn over a row of tab titles. The layout is bound in onCreate. initView
 * sets up the title bar actions and shows the third title. initData sets the title texts, builds
 * the fragment list in the same order as the titles and connects the pager to the indicator. The
 * page change callbacks do nothing, so switching pages is left entirely to the indicator and
 * pager.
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
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.user.MineCharmFragment;
import com.elnedex.yuebaobao.ui.fragment.user.MineContributeFragment;
import com.elnedex.yuebaobao.ui.fragment.user.MineGiftContributeFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MineContributeListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	@Bind(R.id.layout_title)
	TitleView mLayoutTitle;
	@Bind(R.id.tv_title_one)
	TextView mTvTitleOne;
	@Bind(R.id.tv_title_two)
	TextView mTvTitleTwo;
	@Bind(R.id.layout_indicator_tab)
	LinearLayout mLayoutIndicatorTab;
	@Bind(R.id.indicator)
	UnderlinePageIndicator mIndicator;
	@Bind(R.id.pager)
	ViewPager mPager;
	@Bind(R.id.tv_title_three)
	TextView mTvTitleThree;
	@Bind(R.id.v_line)
	View mVLine;

	/**
	 * Fragment列表
	 */
	private List<BaseFragment2> fragments = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWindow();
		setContentView(R.layout.activity_mine_contribute);
		ButterKnife.bind(this);
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		// The divider under the tabs is hidden on this screen.
		mVLine.setVisibility(View.GONE);

		mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {

			@Override
			public void onExtraClick(View v) {
				// The extra action opens an in-app web page whose name query parameter is the app
				// name string, with the page titled "说明".
				Navigator.openWebPage(mContext, "http://web.example/agreementAdaption/charm?name="
						+ getString(R.string.app_name), "说明");
			}

			@Override
			public void onBackClick(View v) {
				finishPage();
			}
		});



		// The third tab title is made visible, because this screen has three tabs.
		mTvTitleThree.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initData() {
		mTvTitleOne.setText("现金榜");
		mTvTitleTwo.setText("钻石榜");
		mTvTitleThree.setText("魅力榜");
		// Fragment order must match the tab titles set above: index 0 is cash, 1 is diamond and 2
		// is charm.
		fragments.add(new MineContributeFragment());
		fragments.add(new MineGiftContributeFragment());
		fragments.add(new MineCharmFragment());
		FragmentTabAdapter adapter = new FragmentTabAdapter<>(
				getSupportFragmentManager(),
				fragments);
		mPager.setAdapter(adapter);
		mIndicator.addTabs(mLayoutIndicatorTab, 4);
		// Connects the indicator to the pager and selects page 0 at the start.
		mIndicator.bindViewPager(mPager, 0);
		// The listener goes to the indicator rather than the pager, and the three callbacks below
		// are empty.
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
