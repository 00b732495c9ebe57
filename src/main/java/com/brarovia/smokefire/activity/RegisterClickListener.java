package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 注册资料界面点击监听器
 */
final class RegisterClickListener implements View.OnClickListener {

	private RegisterSelectPicActivity activity;

	private RegisterClickListener(RegisterSelectPicActivity activity) {
		this.activity = activity;
	}

	RegisterClickListener(RegisterSelectPicActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 选择头像（拍照或相册），结果以 1004 返回
		case R.id.iv_photo:
		case R.id.btn_get_photo:
			activity.startActivityForResult(new Intent(activity, AddPhotoActivity.class), 0);
			break;
		case R.id.btn_submit:
			activity.startRegister();
			break;
		case R.id.iv_back_button:
			activity.finish();
			break;
		case R.id.et_age:
			UiUtils.showKeyboardDelayed(activity, v);
			break;
		case R.id.btn_gender:
			activity.showGenderDialog();
			break;
		default:
			break;
		}
	}
}
