/*
 * Handles the lucky-draw screen. Back closes it, and the draw button sends a group-join request
 * with type "2" for the activity's partyId. The id is logged first and then checked, so a null or
 * empty partyId sends nothing and the tap has no other effect.
 */
package com.brarovia.smokefire.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 抽奖点击监听器
 */
final class LuckDrawClickListener implements View.OnClickListener {

	/**
	 * 抽奖Activity
	 */
	private LuckDrawActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            抽奖Activity
	 */
	private LuckDrawClickListener(LuckDrawActivity activity) {
		this.activity = activity;
	}

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            抽奖Activity
	 * @param b
	 *            not use
	 */
	LuckDrawClickListener(LuckDrawActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.activity.finish();
			break;
		// 抽奖
		case R.id.btn_luck_draw:
			// This is logged at error level under the ParentActivity tag, even on normal taps.
			Logger.error("ParentActivity", "luck party id = "
					+ this.activity.partyId);
			// 判断派对id是否为空
			if (!TextUtils.isEmpty(this.activity.partyId)) {
				// 发起抽奖请求
				SmokeFireUtils
						.sendGroupJoinSet((SmokeFireApplication) this.activity
								.getApplicationContext(), this.activity.partyId,
								"", "", "2");
			}
			break;
		default:
			break;
		}
	}
}
