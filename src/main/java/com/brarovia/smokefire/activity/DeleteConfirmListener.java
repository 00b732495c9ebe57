/*
 * Confirmation callback for the delete dialog that ShowBigImageClickListener opens; confirming
 * deletes the photo currently shown in that listener's activity.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.dialog.AgeEditCallback;

final class DeleteConfirmListener implements AgeEditCallback
{
	private ShowBigImageClickListener listener;
	
	DeleteConfirmListener(ShowBigImageClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void onConfirm() {
		listener.activity.deleteCurrentPhoto();
	}
}
