/*
 * Toggles the checked flag of one adapter row when the row is clicked, going through setChecked so
 * the range check and the list refresh both happen.
 */
package com.brarovia.smokefire.sortlistview;

import android.view.View;

final class CheckClickListener implements View.OnClickListener
{
    private final int position;
    private SortAdapter adapter;

    CheckClickListener(SortAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

	public final void onClick(View v) {
		if(((Boolean) adapter.checkedStates.get(position)).booleanValue()){
			adapter.setChecked(position, false);
		} else{
			adapter.setChecked(position, true);
		}
		
	}
}
