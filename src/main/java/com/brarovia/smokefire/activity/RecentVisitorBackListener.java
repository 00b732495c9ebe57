/*
 * Finishes the recent visitors screen when the iv_image_left view is clicked; any other view id is
 * ignored. The byte constructor only exposes the private one within the package.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class RecentVisitorBackListener implements View.OnClickListener {
	private RecentVisitorActivity activity;
	private RecentVisitorBackListener(RecentVisitorActivity activity) {
		this.activity = activity;
	}
	RecentVisitorBackListener(RecentVisitorActivity activity, byte marker) {
		this(activity);
	}
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_image_left:
			activity.finish();
			break;

		default:
			break;
		}
	}
}
