/*
 * Click listener for the winning screen. A tap on the left button finishes the activity, and every
 * other view id does nothing.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * 中奖成功界面监听器
 */
final class LuckSuccessClickListener implements View.OnClickListener {

	/**
	 * 中奖成功Activity
	 */
	private LuckSuccessActivity activity;

	/**
	 * 私有构造器
	 * 
	 * @param activity
	 *            中奖成功Activity
	 */
	private LuckSuccessClickListener(LuckSuccessActivity activity) {
		this.activity = activity;
	}

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            中奖成功Activity
	 */
	LuckSuccessClickListener(LuckSuccessActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			// Finishing drops this screen and returns to the one beneath it on the back stack.
			this.activity.finish();
			break;
		default:
			break;
		}
	}
}
