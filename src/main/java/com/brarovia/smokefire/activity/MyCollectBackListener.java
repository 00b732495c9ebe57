/*
 * Finishes the collection screen when the header back image is tapped; clicks from any other view
 * id fall to the default case and are ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class MyCollectBackListener implements View.OnClickListener {
	private MyCollectActivity activity;
	
	private MyCollectBackListener(MyCollectActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The byte argument is unused and only selects this package-visible constructor.
	 */
	MyCollectBackListener(MyCollectActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_backImage:
			activity.finish();
			break;

		default:
			break;
		}
	}
}
