/*
 * Handles clicks on the business details screen. Back finishes the activity. The chat button logs
 * one of two Umeng events chosen by member count, then, if bar info is loaded, calls sendBarSet
 * with the bar id and "1".
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Function: 商家详情页面的点击事件
 */
final class BusinessDetailsClickListener implements View.OnClickListener {
	private BusinessDetailsActivity activity;
	
	BusinessDetailsClickListener(BusinessDetailsActivity activity) {
		this.activity = activity;
	}

	BusinessDetailsClickListener(BusinessDetailsActivity activity, byte ignored) {
		this(activity);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.chat_btn:
			// Strictly greater than 1500 logs the look-on event, so a count of exactly 1500 logs
			// the sign-in event instead.
			if (activity.memberCount > 1500) {
				//统计围观次数
				MobclickAgent.onEvent(activity, "btn_clubDetailsVC_lookOn");
			}else{
				//统计报名次数
				MobclickAgent.onEvent(activity, "btn_clubDetailsVC_signIn");
			}
			//发送请求
			if (activity.barInfo != null) {
				SmokeFireUtils.sendBarSet((SmokeFireApplication)activity.getApplicationContext(), activity.barInfo.getBarId(), "1");
			}
			break;
		}
	}
}
