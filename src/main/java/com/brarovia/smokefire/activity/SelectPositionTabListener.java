/*
 * Keeps the two title-bar tabs and the pager in step: checking tab 0 or tab 1 shows pager page 0
 * or 1, checks the matching tab and unchecks the other. These are the same page indexes that
 * SelectPositionSearchWatcher switches on.
 */
package com.brarovia.smokefire.activity;

import android.widget.RadioGroup;

import com.brarovia.smokefire.R;

final class SelectPositionTabListener implements RadioGroup.OnCheckedChangeListener
{
	private SelectPositionActivity activity;
	
	private SelectPositionTabListener(SelectPositionActivity activity) {
		this.activity = activity;
	}

	SelectPositionTabListener(SelectPositionActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.title_bar_tab_0:
			activity.pager.setCurrentItem(0);
			activity.tabOne.setChecked(true);
			activity.tabTwo.setChecked(false);
			break;
			
		case R.id.title_bar_tab_1:
			activity.pager.setCurrentItem(1);
			activity.tabOne.setChecked(false);
			activity.tabTwo.setChecked(true);

			break;
		}
	}
}
