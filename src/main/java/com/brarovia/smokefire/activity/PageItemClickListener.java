/*
 * Item click listener for the member grids of TempGroupInfoActivity that records the clicked
 * position on the activity and opens the member's profile.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.ProfileBean2;

/**
 * A member on the temporary group's member pages: opens that person's profile (value2 is the
 * user id).
 */
final class PageItemClickListener implements AdapterView.OnItemClickListener {

	private final TempGroupInfoActivity activity;

	PageItemClickListener(TempGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ProfileBean2 member = (ProfileBean2) parent.getItemAtPosition(position);
		if (member != null) {
			// Stored on the activity before the profile starts; it is the position in the clicked
			// grid's adapter.
			activity.position = position;
			Intent intent = new Intent(activity, LookOtherInfoActivity.class);
			intent.putExtra("other_info", member.getValue2());
			activity.startActivity(intent);
		}
	}
}
