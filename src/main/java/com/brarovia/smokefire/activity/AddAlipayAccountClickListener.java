/*
 * Handles clicks on the add-Alipay-account screen. The back image hides the soft keyboard for both
 * edit fields and then closes the activity, and the save text hands the work to the activity's
 * saveAccount.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * 添加支付宝账号事件监听器
 */
final class AddAlipayAccountClickListener implements View.OnClickListener {
	
	private AddAlipayAccountActivity activity;
	
	private AddAlipayAccountClickListener(final AddAlipayAccountActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The byte argument is ignored. It only picks this package-visible overload, which forwards to
	 * the private constructor.
	 */
	AddAlipayAccountClickListener(final AddAlipayAccountActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_img:
				activity.inputMethodManager.hideSoftInputFromWindow(activity.accountEdit.getApplicationWindowToken(), 0);
				activity.inputMethodManager.hideSoftInputFromWindow(activity.nameEdit.getApplicationWindowToken(), 0);
				activity.finish();
				break;
			case R.id.save_txt:
				activity.saveAccount();
				break;
			default:
				break;
		}
	}
}
