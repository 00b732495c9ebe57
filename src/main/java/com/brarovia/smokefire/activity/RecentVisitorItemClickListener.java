/*
 * Opens LookOtherInfoActivity for a tapped visitor, passing the DetailBean2's getValue2() as
 * other_info. This is the same extra key MyLaunchPartyOtherInfoListener uses, and positions whose
 * item is null are ignored.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.model.DetailBean2;

final class RecentVisitorItemClickListener implements com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener {
	private RecentVisitorActivity activity;
	private RecentVisitorItemClickListener(RecentVisitorActivity activity) {
		this.activity = activity;
	}
	RecentVisitorItemClickListener(RecentVisitorActivity activity, byte marker) {
		this(activity);
	}
	@Override
	public final void onItemClick(com.huewu.pla.lib.internal.PLA_AdapterView parent,
			View view, int position) {
		// This listener type receives no row id, only the position, so the item is read back from
		// the parent.
		DetailBean2 bean = (DetailBean2) parent
				.getItemAtPosition(position);
		if (bean != null) {
			Intent intent = new Intent(
					activity,
					LookOtherInfoActivity.class);
			intent.putExtra("other_info", bean.getValue2());
			activity.startActivity(intent);
		}
	}
}
