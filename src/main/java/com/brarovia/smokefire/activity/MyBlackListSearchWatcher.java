/*
 * Filters the blacklist as the user types. Each text change passes the whole current text to the
 * static MyBlackListActivity.filterData, and the before-change and after-change hooks do nothing.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class MyBlackListSearchWatcher implements TextWatcher {
	private MyBlackListActivity activity;
	
	MyBlackListSearchWatcher(MyBlackListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start,
			int before, int count) {
		MyBlackListActivity.filterData(activity, s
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
