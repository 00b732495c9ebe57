/*
 * Routes the three buttons of the add-photo screen by view id. Cancel finishes the activity,
 * camera calls openCamera, and photo opens the system image picker on external storage images.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.brarovia.smokefire.R;

/**
 * Function: 监听拍照、从相册选择和取消事件
 */
final class AddPhotoClickListener implements View.OnClickListener {
	private AddPhotoActivity activity;
	
	private AddPhotoClickListener(AddPhotoActivity activity) {
		this.activity = activity;
	}

	AddPhotoClickListener(AddPhotoActivity activity, byte ignored) {
		this(activity);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			activity.finish();
			break;
		case R.id.tv_camera:
			activity.openCamera();
			break;
		case R.id.tv_photo:
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI); 
			intent.setType("image/*"); 
			// The picked image comes back to the activity's onActivityResult under request code
			// 1002, so that handler must match this number.
			activity.startActivityForResult(intent, 1002);
			break;
		}
	}
}
