/*
 * Routes SexSelectDialog taps. Confirm delegates to confirmSex, which decides whether to close,
 * while the close icon and the cancel text both dismiss without reporting a choice.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;

final class SexSelectClickListener implements View.OnClickListener {
	private SexSelectDialog sexDialog;
	SexSelectClickListener(SexSelectDialog sexDialog) {
		this.sexDialog = sexDialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sex_select_confirm:
			sexDialog.confirmSex();
			break;
		case R.id.sex_select_cancel:
			sexDialog.dismiss();
			break;
		case R.id.edit_close:
			sexDialog.dismiss();
			break;
		default:
			break;
		}

	}

}
