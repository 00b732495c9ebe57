/*
 * Opens the business details screen for the bar tapped in the night club list, passing the bar id
 * and a source marker.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.model.BarInfo;

/**
 * 【我的夜店】列表项点击事件监听器
 */
final class NightClubItemClickListener implements com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener {
	
	private NightClubActivity activity;
	
	private NightClubItemClickListener(final NightClubActivity activity) {
		this.activity = activity;
	}
	
	NightClubItemClickListener(final NightClubActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onItemClick(com.huewu.pla.lib.internal.PLA_AdapterView adapter, View view, int position) {
		// The item at the tapped position must be a BarInfo or the cast throws. A null item opens
		// nothing.
		final BarInfo info = (BarInfo) adapter.getItemAtPosition(position);
		if (info != null) {
			final Intent intent = new Intent(activity, BusinessDetailsActivity.class);
			intent.putExtra("tBId", info.getBarId());
			// Source value 2 tells BusinessDetailsActivity that the request came from this list.
			intent.putExtra("from_where", 2); // 来自我的夜店
			activity.startActivity(intent);
		}
	}
}
