/*
 * Maps the two radio tabs on the party screen to pager pages 0 and 1. It logs one Umeng event per
 * tab and sets both tab buttons' checked states by hand.
 */
package com.brarovia.smokefire.activity;

import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

/**
 * 我的派对Tab选项点击事件监听器
 */
final class PartyTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	private PartyActivity activity;
	
	private PartyTabCheckedListener(final PartyActivity activity) {
		this.activity = activity;
	}
	
	PartyTabCheckedListener(final PartyActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		switch (id) {
			case R.id.nearly_party_tab:
				MobclickAgent.onEvent(activity, "btn_myparty_join");
				// Page 0 is the nearly-party tab and page 1 is the launch-party tab. The badges
				// updated by PartyBroadcastReceiver use the same order.
				activity.viewPager.setCurrentItem(0);
				// Both buttons are written on every change, so exactly one of firstTab and
				// secondTab ends up checked for the chosen page.
				activity.secondTab.setChecked(false);
				activity.firstTab.setChecked(true);
				break;
			case R.id.launch_party_tab:
				MobclickAgent.onEvent(activity, "btn_myparty_create");
				activity.viewPager.setCurrentItem(1);
				activity.secondTab.setChecked(true);
				activity.firstTab.setChecked(false);
				break;
			default:
				break;
		}
	}
}
