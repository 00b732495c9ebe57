/*
 * A click opens EditInfoActivity and finishes the recent visitors screen, so that screen is not
 * left beneath the editor on the back stack.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

final class RecentVisitorEditInfoListener implements View.OnClickListener {
	private RecentVisitorActivity activity;
	RecentVisitorEditInfoListener(RecentVisitorActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity,
				EditInfoActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
