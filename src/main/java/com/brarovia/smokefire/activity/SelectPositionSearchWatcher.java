/*
 * After each edit of the position search box, filters the list on the visible page and sends a
 * matching request through sendSeloRequest. Page 0 filters the nearby fragment and sends type "1";
 * page 1 filters the search fragment and sends type "2"; any other page does nothing. The other
 * two watcher hooks are empty.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class SelectPositionSearchWatcher implements TextWatcher
{
	private SelectPositionActivity activity;

	private SelectPositionSearchWatcher(SelectPositionActivity activity) {
		this.activity = activity;
	}

	SelectPositionSearchWatcher(SelectPositionActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public void afterTextChanged(Editable s) {
		Logger.debug("SelectPositionActivity", "changed after :" + s.toString());
		
		// the current page decides which list is filtered and which request type is sent
		switch(activity.pager.getCurrentItem()) {
		case 0:
			activity.nearbyFragment.search(s.toString());
			// Both pages pass the same fixed "0" and "5" arguments; only the last argument differs
			// between them.
			SmokeFireUtils.sendSeloRequest((SmokeFireApplication)activity.getApplicationContext(),"0","5" ,s.toString(),"1");
			break;
		
		case 1:
			activity.searchFragment.search(s.toString());
			SmokeFireUtils.sendSeloRequest((SmokeFireApplication)activity.getApplicationContext(),"0","5" ,s.toString(),"2");
			break;
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
