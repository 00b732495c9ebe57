/*
 * Click listener for the label input page; unlike the nickname page, save accepts any text,
 * including text that is empty after trimming.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 个性标签输入页的返回和保存：保存时以结果码 325 和 "nameLabel" 把文字交回 EditInfoActivity。
 */
final class LabelInputClickListener implements View.OnClickListener {
	private LabelInputActivity activity;

	LabelInputClickListener(LabelInputActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The keyboard is hidden before either button acts.
		UiUtils.hideKeyboard(activity, activity.labelEdit);
		switch (v.getId()) {
		case R.id.top_back:
			activity.finish();
			break;
		case R.id.qq_confirm_Button:
			Intent data = new Intent();
			data.putExtra("nameLabel", activity.labelEdit.getText().toString().trim());
			// Result code 325 must match the code the caller checks.
			activity.setResult(325, data);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
