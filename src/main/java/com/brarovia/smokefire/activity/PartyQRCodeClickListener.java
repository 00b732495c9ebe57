/*
 * Finishes the party QR code screen when its header back button is clicked; other view ids are
 * ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class PartyQRCodeClickListener implements View.OnClickListener {
	
	private PartyQRCodeActivity activity;
	
	PartyQRCodeClickListener(PartyQRCodeActivity activity) {
		this.activity = activity;
	}
	
	PartyQRCodeClickListener(PartyQRCodeActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			activity.finish();
			break;
		}
	}

}
