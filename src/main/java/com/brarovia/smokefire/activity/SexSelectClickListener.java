/*
 * Runs the sex choice step. The two option icons work as a pair, the choice is stored in prefs,
 * and next opens RegisterSelectPicActivity with this screen's sourceMode as from_where.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;

/**
 * 注册选择性别：选中的性别保存为 "sex"（"1" 男，"2" 女），下一步进入注册资料界面
 */
final class SexSelectClickListener implements View.OnClickListener {

	private RegisterSelectSexActivity activity;

	SexSelectClickListener(RegisterSelectSexActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			activity.finish();
			break;
		case R.id.icon_sex_option_1:
		case R.id.icon_sex_option_2:
			// Exactly one icon ends up selected: tapping option 1 selects it and clears option 2,
			// and the reverse. The stored value follows the same boolean.
			boolean man = v.getId() == R.id.icon_sex_option_1;
			activity.findViewById(R.id.icon_sex_option_1).setSelected(man);
			activity.findViewById(R.id.icon_sex_option_2).setSelected(!man);
			activity.prefs.putString("sex", man ? "1" : "2");
			break;
		// Next is not gated on a choice here; the next screen gets whatever "sex" prefs already
		// hold.
		case R.id.button_next:
			// RegisterSelectPicActivity registers (101) or updates the profile (100) with the sex.
			Intent intent = new Intent(activity, RegisterSelectPicActivity.class);
			intent.putExtra("from_where", activity.sourceMode);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
