/*
 * Handles an ImageConfirmDialog. Confirm sends a party-remove request with the argument "2"
 * through SmokeFireUtils and then closes the dialog; cancel only closes it.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

public final class ImageConfirmClickListener implements View.OnClickListener {

	private ImageConfirmDialog dialog;

	public ImageConfirmClickListener(ImageConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_confirm:
			// Requires the application object to be a SmokeFireApplication; otherwise the cast
			// throws ClassCastException.
			SmokeFireApplication app = (SmokeFireApplication) dialog.getContext().getApplicationContext();
			SmokeFireUtils.sendPartyRemove(app, 2 + "");
			// falls through: confirming also closes the dialog
		case R.id.edit_cancel:
			dialog.dismiss();
			break;
		}
	}

}
