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
			case R.id.top_back:
				activity.finish();
				break;
			case R.id.imageview_group_icon:
				activity.pendingImageType = 1;
				activity.launchPhotoPicker();
				break;
			case R.id.top_action_text:
				this.activity.uploadImage(activity.photoPath, 1);
				break;
			default:
				break;
		}
	}
}
