/*
 * Closes the balance screen when its title back button is clicked; any other view id that reaches
 * this listener is ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class AccountBalanceClickListener implements View.OnClickListener {
	
	private AccountBalanceActivity activity;
	
	private AccountBalanceClickListener(AccountBalanceActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The byte argument is ignored; this constructor only forwards to the private one.
	 */
	AccountBalanceClickListener(AccountBalanceActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_live_back:
			activity.finish();
			break;
		}
	}

}
