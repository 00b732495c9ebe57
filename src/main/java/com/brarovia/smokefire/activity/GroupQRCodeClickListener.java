/*
 * Click listener for the group QR code screen that closes the screen on any click, whichever view
 * it is attached to.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * 群二维码界面返回
 */
final class GroupQRCodeClickListener implements View.OnClickListener {

	private GroupQRCodeActivity activity;

	GroupQRCodeClickListener(GroupQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
