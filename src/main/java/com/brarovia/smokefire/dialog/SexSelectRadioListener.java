/*
 * Copies the checked radio button of a SexSelectDialog into its sex field as "1" or "2", the same
 * codes FilterSexListener uses for male and female; other ids leave the field unchanged.
 */
package com.brarovia.smokefire.dialog;

import android.widget.RadioGroup;

import com.brarovia.smokefire.R;

final class SexSelectRadioListener implements RadioGroup.OnCheckedChangeListener {
	private SexSelectDialog sexDialog;
	
	SexSelectRadioListener(SexSelectDialog sexDialog) {
		this.sexDialog = sexDialog;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.nearby_sex_radio_button_man:
			sexDialog.sex = "1";
			break;
		case R.id.nearby_sex_radio_button_woman:
			sexDialog.sex = "2";
			break;
		default:
			break;
		}
	}

}
