/*
 * Click handler for the group management screen that reacts only to the top bar back control by
 * finishing the activity. Every other view id falls through the switch.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarovia.smokefire.R;

final class GroupManageClickListener implements OnClickListener{

	private GroupManageActivity activity;

	private GroupManageClickListener(GroupManageActivity groupManageActivity) {
		activity = groupManageActivity;
	}

	GroupManageClickListener(GroupManageActivity groupManageActivity, byte b) {
		this(groupManageActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.top_bar_back:
			activity.finish();
			break;
		}	
	}
}
