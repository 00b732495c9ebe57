/*
 * On a tap in another user's group list, logs an analytics event and opens GroupDetailsActivity
 * for the tapped group.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.model.MetricBean;

/**
 * 他人资料界面群组信息点击监听器
 */
final class OtherInfoGroupClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 浏览别人信息Activity
	 */
	private LookOtherInfoActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            浏览别人信息Activity
	 */
	OtherInfoGroupClickListener(LookOtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		MobclickAgent.onEvent(this.activity, "btn_peopleDetails_seeGroup");
		// The adapter must hold MetricBean items; any other type throws ClassCastException here.
		MetricBean item = (MetricBean) adapterView.getItemAtPosition(position);
		Intent groupDetailsIntent = new Intent(this.activity,
				GroupDetailsActivity.class);
		// The group id is taken from the bean's name field and sent as group_id.
		groupDetailsIntent.putExtra("group_id", item.getName());
		this.activity.startActivity(groupDetailsIntent);
	}
}
