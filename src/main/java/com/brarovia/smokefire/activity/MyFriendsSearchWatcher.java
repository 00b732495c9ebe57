/*
 * Re-filters the friend list on every keystroke by passing the full current text to the activity's
 * filterData method. The before-change and after-change hooks are left empty.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class MyFriendsSearchWatcher implements TextWatcher {
	private MyFriendsActivity activity;
	MyFriendsSearchWatcher(MyFriendsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start,
			int before, int count) {
		activity.filterData(s
				.toString());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
