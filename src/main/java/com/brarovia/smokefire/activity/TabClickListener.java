/*
 * Maps the four bottom tab views to indices 0 to 3 for MainActivity.selectTab, in the order
 * contacts, requests, message, settings. Any other view is ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * 主界面底部四个标签：附近的人、附近、消息、我
 */
final class TabClickListener implements View.OnClickListener {

	private MainActivity activity;

	private TabClickListener(MainActivity activity) {
		this.activity = activity;
	}

	TabClickListener(MainActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_tab_contacts:
			activity.selectTab(0);
			break;
		case R.id.main_tab_requests:
			activity.selectTab(1);
			break;
		case R.id.main_tab_message:
			activity.selectTab(2);
			break;
		case R.id.main_tab_settings:
			activity.selectTab(3);
			break;
		default:
			break;
		}
	}
}
