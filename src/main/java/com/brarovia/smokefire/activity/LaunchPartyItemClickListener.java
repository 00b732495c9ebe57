/*
 * Item click listener for the group list on the finished-launch screen; the clicked MetricBean's
 * name is passed on as the group id.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.MetricBean;

/**
 * 发起聚会完成页的群组点击：打开该群组详情
 */
final class LaunchPartyItemClickListener implements AdapterView.OnItemClickListener {

	private LaunchPartyFinishActivity activity;

	LaunchPartyItemClickListener(LaunchPartyFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MetricBean item = (MetricBean) parent.getItemAtPosition(position);
		// Started from this activity, so the details screen opens on top of the finish screen.
		Intent intent = new Intent(activity, GroupDetailsActivity.class);
		intent.putExtra("group_id", item.getName());
		activity.startActivity(intent);
	}
}
