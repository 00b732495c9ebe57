/*
 * Handles a RemarkDialog. Confirm submits the remark, and every tap, confirm included, then
 * dismisses the dialog, so an empty entry closes it after its toast.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;

final class RemarkClickListener implements View.OnClickListener {
	private RemarkDialog remarkDialog;
	
	RemarkClickListener(RemarkDialog remarkDialog) {
		this.remarkDialog = remarkDialog;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_confirm:
			remarkDialog.submitRemark();
			break;
		default:
			break;
		}
		remarkDialog.dismiss();
	}

}
