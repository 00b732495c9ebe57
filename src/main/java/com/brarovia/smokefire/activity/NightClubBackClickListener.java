/*
 * Closes the night club screen when the close icon is tapped, logging a Umeng analytics event
 * before finish.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 【我的夜店】点击返回事件监听器
 */
final class NightClubBackClickListener implements View.OnClickListener {
	
	private NightClubActivity activity;
	
	private NightClubBackClickListener(final NightClubActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The only constructor outside the class. The byte is ignored and the call goes to the private
	 * one.
	 */
	NightClubBackClickListener(final NightClubActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				MobclickAgent.onEvent(activity, "btn_chatInRoomVC_back");
				activity.finish();
				break;
			default:
				break;
		}
	}
}
