package com.brarovia.smokefire.activity;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.PartyInfo;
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
		this.activity.currentPosition = position;
		this.activity.selectedParty = (PartyInfo) parent.getItemAtPosition(position);
		if (this.activity.selectedParty != null) {
			// 友盟统计
			MobclickAgent.onEvent(this.activity, "btn_peopleDetails_seeParty");
			// 显示加载提示框
			this.activity.showProgressDialog(true);
			// 获取附近派对详情
			SmokeFireUtils.sendNearlyParty(
					(SmokeFireApplication) this.activity.getApplicationContext(),
					"1", "1", "", "", "", "", "", "", "",
					this.activity.selectedParty.getValue1());
		}
	}
}
