package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * Only the title back button is handled; other view ids are ignored.
 */
final class PartyQRCodeClickListener implements View.OnClickListener {
	
	private PartyQRCodeActivity activity;
	
	private PartyQRCodeClickListener(PartyQRCodeActivity activity) {
		this.activity = activity;
	}
	
	PartyQRCodeClickListener(PartyQRCodeActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_live_back:
			activity.finish();
			break;
		}
	}

}
