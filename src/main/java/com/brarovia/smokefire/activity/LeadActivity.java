/*
 * Shows a full-screen guide pager with one image page per entry in guideImages, plus a final page
 * whose button gets LeadTrialClickListener. A row of dot images is built with one dot per page,
 * the first marked selected; page changes go to LeadPageChangeListener. The activity passes no
 * broadcast actions and its onBroadcast does nothing.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ViewPagerAdapter;

import java.util.ArrayList;

/**
 * 导航界面
 */
public class LeadActivity extends BroadcastActivity {

	private ViewPager pager;
	/** 导航图层 */
	private static int[] guideImages = {
			R.drawable.icon_guide_second, R.drawable.icon_guide_third };
	
    /**
     * Constructor.
     */
    public LeadActivity() {
        // No action strings are passed to the base class.
        super((String[])(null));
    }

	/** 分页导航 */
	ImageView[] dots;

	/**
	 * Empty static hook that takes the activity and the new page index.
	 */
	static void onPageChanged(LeadActivity activity, int position) {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_lead);
		PushAgent.getInstance(this).onAppStart();
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		pagerAdapter = new ViewPagerAdapter(createPages());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new LeadPageChangeListener(this));

		LinearLayout layout = (LinearLayout) findViewById(R.id.ll_lead_dot_layout);
		// One more dot than images, matching createPages; two images give three pages and three
		// dots.
		dots = new ImageView[guideImages.length + 1];
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new ImageView(this);
			if (i == 0) {
				dots[i].setImageResource(R.drawable.ic_dot_selected);
			} else {
				dots[i].setImageResource(R.drawable.ic_dot);
			}
			// 10 pixels of right padding spaces the dots apart.
			dots[i].setPadding(0, 0, 10, 0);
			layout.addView(dots[i]);
		}
	}

	private ArrayList<View> createPages() {
		LayoutInflater inflater = this.getLayoutInflater();
		ImageView lead;
		final int nums = guideImages.length + 1;
		ArrayList<View> views = new ArrayList<View>();
		for (int i = 0; i < nums; i++) {
			View page = null;
			// The last index always becomes the end page; for example, with nums 3, indexes 0 and
			// 1 show images and 2 shows the button page.
			if (i == (nums - 1)) {
				page = inflater.inflate(R.layout.activity_lead_end_page, null);
				Button joinButton = (Button) page.findViewById(R.id.btn_go);
				joinButton.setOnClickListener(new LeadTrialClickListener(this));
				views.add(page);
				continue;
			}
			page = inflater.inflate(R.layout.activity_lead_page, null);
			lead = (ImageView) page.findViewById(R.id.iv_lead);
			lead.setImageResource(guideImages[i]);
			views.add(page);
		}

		return views;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onBroadcast(Intent intent) {
	    
	}
	private ViewPagerAdapter pagerAdapter;
}
