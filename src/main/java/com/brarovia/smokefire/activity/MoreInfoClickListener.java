/*
 * Whatever view it is attached to, any click calls the activity's loadMore; the view id is not
 * checked.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * 浏览其他计次
 */
final class MoreInfoClickListener implements View.OnClickListener {

	/**
	 * 浏览他人信息Activity
	 */
	private LookOtherInfoItemMoreActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            浏览他人信息Activity
	 */
	MoreInfoClickListener(LookOtherInfoItemMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.loadMore();
	}
}
