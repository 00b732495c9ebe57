/*
 * Three-page guide that explains how to get a user's identity. buildPages inflates one view per
 * guide image for a ViewPagerAdapter. onCreate builds one indicator dot per image, with the first
 * dot white and the rest gray. Page changes, the next button and the back button are handled by
 * separate listener classes bound to this activity. The dots array stays package-private so those
 * listeners can recolor it. The base class gets null instead of a list of actions, and onBroadcast
 * does nothing.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 如何获取用户身份(引导页)
 */
public class IdentifyPagerIntroduceActivity extends BroadcastActivity {
	private ViewPager viewPager;// 引导页
	private PagerAdapter pagerAdapter;// 页面适配器
	/**
	 * The length of this array sets the number of dots, while buildPages always loops 3 times and
	 * indexes this array. The array must keep exactly 3 entries, or the dots and pages fall out of
	 * step.
	 */
	private static int[] pageImages = { R.drawable.guide_start_photo,
			R.drawable.guide_create_group, R.drawable.guide_later };
	ImageView dots[];// 点
	private ImageView backButton;// 返回按钮
	private ImageView nextButton;// 下一步按钮

	public IdentifyPagerIntroduceActivity() {
		super(null);
	}

	static void onPageChanged(IdentifyPagerIntroduceActivity activity, int position) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identify_pager_guide_root);
		// 初始友盟推送服务
		PushAgent.getInstance(this).onAppStart();
		viewPager = (ViewPager) findViewById(R.id.identify_pager_guide);
		// Turns off the overscroll glow at the first and last page.
		viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		pagerAdapter = new ViewPagerAdapter(buildPages());
		nextButton = (ImageView) this.findViewById(R.id.next_button);
		backButton = (ImageView) this.findViewById(R.id.top_back);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new IdentifyPageChangeListener(this, (byte) 0));
		nextButton.setOnClickListener(new IdentifyNextClickListener(this));
		backButton.setOnClickListener(new IdentifyBackClickListener(this));
		LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.page_dots);
		dots = new ImageView[pageImages.length];
		for (int i = 0; i < pageImages.length; i++) {
			dots[i] = new ImageView(this);
			// Dot 0 starts white because the pager opens on page 0.
			if (i == 0) {
				dots[i].setImageResource(R.drawable.dots_white);
			} else {
				dots[i].setImageResource(R.drawable.dots_gray);
			}
			// The 10 px right padding is the only spacing between dots.
			dots[i].setPadding(0, 0, 10, 0);
			dotsLayout.addView(dots[i]);
		}
	}

	// 建立页面列表
	private ArrayList buildPages() {
		LayoutInflater inflater = getLayoutInflater();

		ArrayList pages = new ArrayList();

		for (int i = 0; i < 3; i++) {

			// The page is inflated with no parent. The ViewPagerAdapter adds it to the pager
			// later.
			View page = inflater.inflate(R.layout.lnvite_id_guide_viewpage, null);
			ImageView pageImageView = (ImageView) page
					.findViewById(R.id.order_page_image);
			page.findViewById(R.id.order_page_back);
			pageImageView.setImageResource(pageImages[i]);
			pages.add(page);

		}
		return pages;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onBroadcast(Intent intent) {

	}

}
