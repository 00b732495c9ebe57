/*
 * Click listener for the crop screen. Cancel closes the activity. Confirm runs CropSaveTask, built
 * on this listener, on a new thread, so that work stays off the UI thread.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class CropHost implements View.OnClickListener {

	CropImageActivity activity;

	private CropHost(CropImageActivity host) {
		this.activity = host;
	}

	CropHost(CropImageActivity host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		// 返回按钮
		case R.id.btn_cancel:
			activity.finish();
			break;
		// 完成按钮
		case R.id.btn_confirm:
			new Thread(new CropSaveTask(this)).start();
			break;
		}

	}

}
