/*
 * Opens TempGroupChatActivity for the tapped row, passing the row's DetailBean as group_info.
 * getItemAtPosition resolves the position through the list's own adapter, and a null item is
 * skipped.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.DetailBean;

/**
 * A temporary group of the list: opens its chat with the group as "group_info".
 */
final class TempGroupItemClickListener implements AdapterView.OnItemClickListener {

	private final TempGroupActivity activity;

	TempGroupItemClickListener(TempGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DetailBean group = (DetailBean) parent.getItemAtPosition(position);
		if (group != null) {
			Intent intent = new Intent(activity, TempGroupChatActivity.class);
			intent.putExtra("group_info", group);
			activity.startActivity(intent);
		}
	}
}
