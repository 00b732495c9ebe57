/*
 * Click handler for the big image viewer: the delete button shows a confirmation hint dialog with
 * a DeleteConfirmListener attached, which deletes the current photo on confirm; other ids are
 * ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.dialog.HintDialog;

final class ShowBigImageClickListener implements View.OnClickListener
{
	ShowBigImageActivty activity;
	
	ShowBigImageClickListener(ShowBigImageActivty activity) {
		this.activity = activity;
	}

	ShowBigImageClickListener(ShowBigImageActivty activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_toolbar_btn_delimg:
			HintDialog dialog = new HintDialog(activity, 0);
			dialog.show();
			dialog.setListener(new DeleteConfirmListener(this));
			break;

		default:
			break;
		}
	}
}
