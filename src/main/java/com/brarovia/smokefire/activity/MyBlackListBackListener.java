package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class MyBlackListBackListener implements View.OnClickListener {
	private MyBlackListActivity activity;
	
	private MyBlackListBackListener(MyBlackListActivity activity) {
		this.activity = activity;
	}
	
	MyBlackListBackListener(MyBlackListActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		// The back button and the cancel button finish this screen. Every other view id is ignored.
		switch (v.getId()) {
		case R.id.header_backImage:
		case R.id.header_cancel:
			activity.finish();
			break;

		default:
			break;
		}
	}
}
