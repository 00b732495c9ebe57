/*
 * Receives the sex picked in the dialog, shows it on the register screen and stores it.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.dialog.SexSelectCallback;

/**
 * 性别选择回调：显示所选性别并保存（"1" 男，"2" 女）
 */
final class GenderSelectListener implements SexSelectCallback {

	private RegisterSelectPicActivity activity;

	GenderSelectListener(RegisterSelectPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelected(String sex) {
		// Only "1" shows 男; any other value, including null, shows 女.
		activity.genderButton.setText("1".equals(sex) ? "男" : "女");
		// Stored as the raw code under "sex", not as the label shown.
		activity.prefs.putString("sex", sex);
	}
}
