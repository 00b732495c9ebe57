/*
 * Click handler for the about screen's toolbar. A tap on the back control finishes the
 * AboutUsActivity it was built with, and taps on other view ids are ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarovia.smokefire.R;

final class AboutClickListener implements OnClickListener {

	private AboutUsActivity activity;

	private AboutClickListener(AboutUsActivity aboutActivity) {
		activity = aboutActivity;
	}

	AboutClickListener(AboutUsActivity aboutActivity, byte b) {
		this(aboutActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.toolbar_back:
			activity.finish();
			break;
		}
	}

}
