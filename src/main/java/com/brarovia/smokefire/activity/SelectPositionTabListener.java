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
		case R.id.tab_one:
			activity.pager.setCurrentItem(0);
			activity.tabOne.setChecked(true);
			activity.tabTwo.setChecked(false);
			break;
			
		case R.id.tab_two:
			activity.pager.setCurrentItem(1);
			activity.tabOne.setChecked(false);
			activity.tabTwo.setChecked(true);

			break;
		}
	}
}
