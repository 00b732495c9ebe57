/*
 * Counts taps on the update dialog's update-now button: status 5 logs btn_update_now, and any
 * other status is ignored.
 */
package com.brarovia.smokefire.activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengDialogButtonListener;

/**
 * 升级界面监听器
 */
final class UpdateDialogListener implements UmengDialogButtonListener {

	/**
	 * Activity
	 */
	private LogoActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            Activity
	 */
	UpdateDialogListener(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(int status) {
		switch (status) {
		// 立即更新
		case 5:
			// 友盟统计
			MobclickAgent.onEvent(this.activity, "btn_update_now");
			break;
		default:
			break;
		}
	}
}
