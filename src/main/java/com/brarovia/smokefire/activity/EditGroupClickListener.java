package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class EditGroupClickListener implements View.OnClickListener {
	private EditGroupActivity activity;
	private EditGroupClickListener(EditGroupActivity activity){
		this.activity=activity;
	}

	EditGroupClickListener(EditGroupActivity activity, byte ignored) {
		this(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_arrow:
				activity.finish();
				break;
			case R.id.photoBtn:
				EditGroupActivity.handleEditGroupPhoto(activity, 1);
				activity.showPhotoChooser();
				break;
			case R.id.imv_edit_group_confirm:
				this.activity.uploadImage(activity.photoPath, 1);
				break;
			default:
				break;
		}
	}
}
