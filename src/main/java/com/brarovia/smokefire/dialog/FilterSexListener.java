/*
 * Maps the sex radio choice of a FilterPeopleDialog to a code string ("0" for any, "1" for male,
 * "2" for female) and logs an analytics event for the two specific choices.
 */
package com.brarovia.smokefire.dialog;

import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

final class FilterSexListener implements RadioGroup.OnCheckedChangeListener {
	private FilterPeopleDialog filterDialog;
	
	FilterSexListener(FilterPeopleDialog filterDialog) {
		this.filterDialog = filterDialog;
	}	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.sex_any:
			filterDialog.sexFilter = "0";
			break;
		case R.id.sex_male:
			MobclickAgent.onEvent(filterDialog.getContext(), "btn_nearbyPeopleVC_sel_man");

			filterDialog.sexFilter = "1";
			break;
		case R.id.sex_female:
			MobclickAgent.onEvent(filterDialog.getContext(), "btn_nearbyPeopleVC_sel_nv");

			filterDialog.sexFilter = "2";
			break;
		// Unknown ids leave sexFilter as it was.
		default:
			break;
		}

	}

}
