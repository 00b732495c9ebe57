/*
 * Click listener for the lucky-draw failure screen. Its only action is closing the screen from the
 * left button; any other view id is ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * 抽奖失败点击监听器
 */
final class LuckFailClickListener implements View.OnClickListener {

	/**
	 * 抽奖失败界面
	 */
	private LuckFailActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            抽奖失败界面
	 */
	private LuckFailClickListener(LuckFailActivity activity) {
		this.activity = activity;
	}

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            抽奖失败界面
	 * @param b
	 *            not used
	 */
	LuckFailClickListener(LuckFailActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 关闭界面
		case R.id.btn_left:
			// finish returns to the screen that sits beneath this one on the back stack.
			this.activity.finish();
			break;
		default:
			break;
		}
	}
}
