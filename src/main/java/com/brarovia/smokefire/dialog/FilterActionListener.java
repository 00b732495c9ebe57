/*
 * Finishes a FilterPeopleDialog. Confirm puts the sex and party choices into the dialog's prefs,
 * reports all three filters to its listener and dismisses the dialog; close only dismisses it.
 */
package com.brarovia.smokefire.dialog;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.Logger;

final class FilterActionListener implements View.OnClickListener {
	private FilterPeopleDialog filterDialog;
	
	FilterActionListener(FilterPeopleDialog filterDialog) {
		this.filterDialog = filterDialog;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_confirm:
			// With no listener set, confirm leaves the dialog open and puts nothing into prefs.
			if (filterDialog.listener != null) {
				Logger.debug("FilterDialog", "sex = " + filterDialog.sexFilter + ",isParting = " + filterDialog.partyFilter + ",isNightClub = " + filterDialog.partyDateFilter);

				// Only the sex and party filters are put into prefs; partyDateFilter goes to the
				// listener alone.
				filterDialog.prefs.putString("filter_sex", filterDialog.sexFilter);
				filterDialog.prefs.putString("filter_party", filterDialog.partyFilter);

				filterDialog.listener.onFilterConfirmed(filterDialog.sexFilter, filterDialog.partyFilter, filterDialog.partyDateFilter);
				filterDialog.dismiss();
			}
			break;
		case R.id.btn_close:
			filterDialog.dismiss();
			break;
		default:
			break;
		}
	}

}
