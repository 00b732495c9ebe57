package com.brarovia.smokefire.activity;

import android.widget.Toast;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.AgeEditCallback;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

/** 
 * 年龄确认回调
 *
 */
final class AgeConfirmListener implements AgeEditCallback {
	private EditInfoClickListener listener;
	
	/**
	 * 构造方法
	 * @param listener
	 */
	AgeConfirmListener(EditInfoClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onConfirm() {
		// The entered age is read from UiUtils.editedAge. An empty value only shows a toast. A
		// non-empty value must be digits, since Integer.parseInt is used.
		if(!UiUtils.editedAge.equals("")) {
			int age = Integer.parseInt(UiUtils.editedAge);
			
			// Accepted ages are 18 to 90 inclusive: 17 and 91 are rejected, 18 and 90 accepted.
			if (((17 < age) && (age <= 90))) {
				listener.activity.ageView.setText(UiUtils.editedAge);
				listener.activity.nameText = listener.activity.nameView.getText().toString();
				listener.activity.ageText = listener.activity.ageView.getText().toString();
				String labelstr = listener.activity.labelView.getText().toString();
				// The update resends name, age and tags from the views, plus phone and sex
				// from userInfo, not just the age.
				SmokeFireUtils.sendProfileUpdate((SmokeFireApplication) listener.activity.getApplicationContext(),
						listener.activity.nameText, listener.activity.ageText, labelstr, "", "", 
						listener.activity.userInfo.getCategory(), listener.activity.userInfo.getBrand());
				Toast.makeText(listener.activity, "年龄设置成功", Toast.LENGTH_SHORT).show();
			} else if (age <= 17) {
				Toast.makeText(listener.activity, "年龄设置最小为18岁", Toast.LENGTH_SHORT).show();
			} else if(age > 90) {
				Toast.makeText(listener.activity, "年龄设置最大为90岁", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(listener.activity, "年龄不能为空", Toast.LENGTH_SHORT).show();
		}
	}
}
