/*
 * Finishes the registration agreement screen when the iv_image_left view is clicked; any other
 * view id is ignored. The byte constructor only exposes the private one within the package.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class RegistProcolBackListener implements View.OnClickListener {
	private RegistProcolActivity activity;
	
	private RegistProcolBackListener(RegistProcolActivity activity) {
		this.activity = activity;
	}
	
	RegistProcolBackListener(RegistProcolActivity activity, byte marker) {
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
