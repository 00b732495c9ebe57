/*
 * Writes a row's check box state straight into the adapter's shared checkedStates list at the row
 * position it was built with, without asking the list to redraw.
 */
package com.brarovia.smokefire.sortlistview;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener
{
    private SortAdapter adapter;
    private int position;

    public CheckChangeListener(SortAdapter adapter, int position)
    {
    	this.adapter = adapter;
        this.position = position;
    }

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		adapter.checkedStates.set(position, isChecked);
	}

}
