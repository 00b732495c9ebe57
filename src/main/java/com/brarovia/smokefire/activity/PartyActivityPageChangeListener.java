package com.brarovia.smokefire.activity;

import android.support.v4.view.ViewPager;

import com.umeng.analytics.MobclickAgent;

/**
 * Keeps the two tab buttons in step with the pager page. The scroll callbacks are deliberately
 * empty.
 */
final class PartyActivityPageChangeListener implements ViewPager.OnPageChangeListener {
	
	private PartyActivity activity;
	
	private PartyActivityPageChangeListener(PartyActivity activity) {
		this.activity = activity;
	}
	
	PartyActivityPageChangeListener(PartyActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public final void onPageSelected(int position) {
		if (position == 0) {
			MobclickAgent.onEvent(activity, "btn_myparty_join");
			activity.firstTab.setChecked(true);
			activity.secondTab.setChecked(false);
		} else if (position == 1) {
			activity.firstTab.setChecked(false);
			activity.secondTab.setChecked(true);
			// The first time page 1 shows, it also logs, refreshes secondFragment's list and sets
			// hasPendingUpdate; after that page 1 only flips the tabs. Pages other than 0 and 1
			// change nothing.
			if (!activity.hasPendingUpdate) {
				MobclickAgent.onEvent(activity, "btn_myparty_create");
				activity.secondFragment.refreshList();
				activity.hasPendingUpdate = true;
			}
		}
	}

}
