/*
 * Click listener for the nickname input page. It hides the keyboard first, then either closes the
 * page or returns the trimmed name as the activity result.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 昵称输入页的返回和保存：保存时以结果码 320 和 "name" 把新昵称交回 EditInfoActivity。
 */
final class InputNameClickListener implements View.OnClickListener {
	private InputNameActivity activity;

	InputNameClickListener(InputNameActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Hidden on every click, before the view id is checked.
		UiUtils.hideKeyboard(activity.context, activity.nameEdit);
		switch (v.getId()) {
		case R.id.top_back:
			activity.finish();
			break;
		case R.id.qq_confirm_Button:
			activity.savedName = activity.nameEdit.getText().toString().trim();
			// Empty input, or input of only whitespace, shows a toast and keeps the page open; no
			// result is set.
			if (TextUtils.isEmpty(activity.savedName)) {
				Toast.makeText(activity, R.string.please_input_nickname, Toast.LENGTH_SHORT).show();
				return;
			}
			Intent data = new Intent();
			data.putExtra("name", activity.savedName);
			// Result code 320 must match the code the caller checks.
			activity.setResult(320, data);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
