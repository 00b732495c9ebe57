package com.brarovia.smokefire.sortlistview;

import android.view.View;

/**
 * Toggles the stored state for a fixed row. setChecked refreshes the list so the box redraws.
 */
final class CheckClickListener implements View.OnClickListener
{
    private final int position;
    private SortAdapter adapter;

    CheckClickListener(SortAdapter adapter, int pos)
    {
        this.adapter = adapter;
        position = pos;
    }

	public final void onClick(View paramAnonymousView) {
		if(((Boolean) adapter.checkedStates.get(position)).booleanValue()){
			adapter.setChecked(position, false);
		} else{
			adapter.setChecked(position, true);
		}
		
	}
}
