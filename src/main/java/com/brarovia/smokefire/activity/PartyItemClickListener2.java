/*
 * Handles taps on the parties listed on another user's profile. The tapped position and ExtraBean
 * are stored on LookOtherInfoActivity, and a details request is sent keyed by the bean's value1.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.ExtraBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 他人资料界面派对点击监听器
 */
final class PartyItemClickListener2 implements AdapterView.OnItemClickListener {

	/**
	 * 浏览他人信息Activity
	 */
	private LookOtherInfoActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            Activity
	 */
	PartyItemClickListener2(LookOtherInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Position and bean are written even when the item is null, so they always reflect the
		// last tap.
		this.activity.currentPosition = position;
		this.activity.extraBean = (ExtraBean) parent.getItemAtPosition(position);
		// A null item sends no request and logs no analytics event.
		if (this.activity.extraBean != null) {
			// 友盟统计
			MobclickAgent.onEvent(this.activity, "btn_peopleDetails_seeParty");
			// 等待派对详情，回复到达后进入详情页
			this.activity.pendingEnter = true;
			// 获取附近派对详情
			SmokeFireUtils.sendNearlyParty(
					(SmokeFireApplication) this.activity.getApplicationContext(),
					"1", "1", "", "", "", "", "", "", "",
					this.activity.extraBean.getValue1());
		}
	}
}
