/*
 * Handles the confirm and cancel buttons of an AgeEditDialog by reading and writing that dialog's
 * package-private fields directly.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

public final class AgeEditClickListener implements View.OnClickListener {
	private AgeEditDialog ageDialog;
	
	public AgeEditClickListener(AgeEditDialog ageDialog) {
		this.ageDialog = ageDialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_confirm:
			// Without a callback, a confirm tap is ignored and the dialog stays open.
			if (ageDialog.callback != null) {
				UiUtils.hideKeyboard(ageDialog.context, ageDialog.confirmButton);
				ageDialog.age = "" + ageDialog.ageInput.getText();
				// Stored before onConfirm runs, because onConfirm carries no argument and the new
				// value has to be read from here.
				UiUtils.editedAge = ageDialog.age;
				ageDialog.callback.onConfirm();
				ageDialog.dismiss();
			}
			break;
		case R.id.edit_cancel:
			UiUtils.hideKeyboard(ageDialog.context, ageDialog.cancelButton);
			ageDialog.dismiss();
			break;
		default:
			break;
		}
	}
	
}
