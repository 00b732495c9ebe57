/*
 * Routes taps on the profile edit screen by view id. The back icon finishes the activity. The name
 * row, tag row and profile photo start sub-activities for a result, with request codes 320, 325
 * and 0. The age row opens an AgeEditDialog whose confirm callback is an AgeConfirmListener
 * holding this listener. Any other id is ignored.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.dialog.AgeEditDialog;

/**
 * 点击监听器
 *
 */
final class EditInfoClickListener implements View.OnClickListener {
	/** 内部类持有父级活动的成员变量 */
	EditInfoActivity activity;
	
	/**
	 * 点击事件构造函数
	 * @param activity
	 */
	private EditInfoClickListener(EditInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored; this package-private constructor only delegates to the private
	 * one.
	 */
	EditInfoClickListener(EditInfoActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View view) {
		switch(view.getId()) {
		case R.id.top_back:
			activity.finish();
			break;
		case R.id.relative_name:
			Intent nameIntent = new Intent(activity, InputNameActivity.class);
			activity.startActivityForResult(nameIntent, 320);
			break;
		case R.id.first_relative:
			AgeEditDialog ageDialog = new AgeEditDialog(activity);
			// The callback reaches the activity through this listener's activity field, so that
			// field must stay set while the dialog is open.
			ageDialog.setCallback(new AgeConfirmListener(this));
			ageDialog.show();
			break;
		case R.id.second_relative:
			Intent labelIntent = new Intent(activity, LabelInputActivity.class);
			activity.startActivityForResult(labelIntent, 325);
			break;     
		case R.id.imageview_profile_head:
			Intent photoIntent = new Intent(activity, AddPhotoActivity.class);
			activity.startActivityForResult(photoIntent, 0);
			break;
		default:
			break;
		}
	}
}
