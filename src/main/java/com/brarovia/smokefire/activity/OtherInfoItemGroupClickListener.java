/*
 * Does the same as the profile screen's group tap, but for the full group list screen. Each tapped
 * MetricBean opens GroupDetailsActivity with its name as group_id, after an analytics event is
 * logged.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.model.MetricBean;

/**
 * 其他信息group界面监听器
 */
final class OtherInfoItemGroupClickListener implements AdapterView.OnItemClickListener {

	private LookOtherInfoItemGroupActivity activity;// 其他信息group界面

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            其他信息group界面
	 */
	OtherInfoItemGroupClickListener(LookOtherInfoItemGroupActivity activity) {
		this.activity = activity;
	}// 构造器
	
	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// 友盟统计
		MobclickAgent.onEvent(this.activity, "btn_peopleDetails_seeGroup");
		// 群组条目
		MetricBean item = (MetricBean) adapterView.getItemAtPosition(position);
		// 打开群组详情Activity
		Intent groupDetailsSearchIntent = new Intent(this.activity,
				GroupDetailsActivity.class);
		// getName supplies the id here too; a null item from the adapter would throw at this call.
		groupDetailsSearchIntent
				.putExtra("group_id", item.getName());
		this.activity.startActivity(groupDetailsSearchIntent);
	}
}
