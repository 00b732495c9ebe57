/*
 * Dialog confirmation callback that closes the activity held by the given EditLableActivity
 * toolbar listener once the user confirms.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.activity.EditLableActivity.ToolbarClickListener;
import com.brarovia.smokefire.dialog.AgeEditCallback;

/**
 * 关闭Activity
 */
final class ActivityFinishCallback implements AgeEditCallback {
	private ToolbarClickListener owner;
	
	ActivityFinishCallback(ToolbarClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onConfirm() {
		// The activity is read from the listener when the user confirms, not when this callback is
		// built.
		owner.activity.finish();
	}
}
