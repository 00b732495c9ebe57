/*
 * Handles taps on another user's metric list. It records the tapped position and bean on the
 * activity, then requests the party details keyed by the bean's brand.
 */
package com.brarovia.smokefire.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 更多人物界面附近派监听器
 */
final class MoreInfoPartyItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * 更多信息计次Activity
	 */
	private LookOtherInfoItemMoreActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            更多信息计次Activity
	 */
	MoreInfoPartyItemClickListener(LookOtherInfoItemMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.currentPos = position;
		this.activity.nearbyParty = (DeviceBean) parent.getItemAtPosition(position);
		// A null item only logs, but its position has already been stored.
		if (this.activity.nearbyParty == null) {
			Log.d("88899", "partyBean确实为空、。。。。");
		} else {
			// 等待派对详情：回复不再追加到列表，到达后进入详情页
			this.activity.pendingNavigate = true;
			// Both flags change before sending, so the reply cannot arrive while they still hold
			// their list-loading values.
			this.activity.canLoadMore = false;
			// 获取附近派对详情
			SmokeFireUtils.sendNearlyParty(
					(SmokeFireApplication) this.activity.getApplicationContext(),
					"1", "1", "", "", "", "", "", "", "",
					this.activity.nearbyParty.getBrand());
		}
	}
}
