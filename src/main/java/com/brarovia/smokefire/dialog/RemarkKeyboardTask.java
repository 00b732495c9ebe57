/*
 * A timer task that toggles the soft keyboard through InputMethodManager; RemarkDialog schedules
 * it shortly after construction.
 */
package com.brarovia.smokefire.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class RemarkKeyboardTask extends TimerTask {
	private RemarkDialog remarkDialog;
	
	RemarkKeyboardTask(RemarkDialog remarkDialog) {
		this.remarkDialog = remarkDialog;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) remarkDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Because this is a toggle, it hides the keyboard if the keyboard is already showing.
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
