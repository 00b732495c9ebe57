/*
 * Opens EditLableActivity from EditInfoActivity on click, with no extras in the intent.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

final class EditLabelClickListener implements View.OnClickListener {
	private EditInfoActivity activity;

	EditLabelClickListener(EditInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, EditLableActivity.class));
	}
}
