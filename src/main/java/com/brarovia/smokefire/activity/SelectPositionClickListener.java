/*
 * Click handler for the position selection screen: the back button finishes the activity, the
 * confirm button calls submitPosition, and any other id does nothing. Instances can only be made
 * through the byte constructor, whose argument is ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class SelectPositionClickListener implements View.OnClickListener
{
	private SelectPositionActivity activity;
	
	private SelectPositionClickListener(SelectPositionActivity activity) {
		this.activity = activity;
	}

	SelectPositionClickListener(SelectPositionActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back_button:
			activity.finish();
			break;
		case R.id.btn_position_confirm:
			activity.submitPosition();
			break;

		default:
			break;
		}
	}

}
