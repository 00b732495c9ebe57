package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

final class EditLabelClickListener implements View.OnClickListener {
	private EditInfoActivity activity;

	EditLabelClickListener(EditInfoActivity paramEditInfoActivity) {
		this.activity = paramEditInfoActivity;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, EditLableActivity.class);
		this.activity.startActivity(localIntent);
	}
}
