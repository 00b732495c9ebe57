/*
 * Routes clicks on the create-group screen to its host activity. The back control hides the soft
 * keyboard through the description field's window token and then closes the screen. The add-image
 * control logs an analytics event and opens AddPhotoActivity for a result with request code 0. The
 * next button passes control to the host's createGroup.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

/**
 * 创建组页面点击监听器
 */
final class CreateGroupActionListener implements View.OnClickListener {

	private CreateGroupActivity activity;

	private CreateGroupActionListener(CreateGroupActivity host) {
		this.activity = host;
	}

	/**
	 * The byte argument is ignored. It only gives package code a way to reach the private
	 * constructor.
	 */
	CreateGroupActionListener(CreateGroupActivity host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		// 返回按钮
		case R.id.ab_go_back:
			// 隐藏虚拟键盘
			activity.inputMethodManager.hideSoftInputFromWindow(
					activity.groupDescEdit.getApplicationWindowToken(), 0);
			activity.finish();
			break;
		// 添加图片
		case R.id.create_grp_card_de_img:
			// 友盟统计 点击创建组添加图片
			MobclickAgent.onEvent(activity, "btn_groupVC_uploadImage");
			Intent intent = new Intent(activity, AddPhotoActivity.class);
			activity.startActivityForResult(intent, 0);
			break;
		// 创建组
		case R.id.create_grp_next_btn:
			activity.createGroup();
			break;
		}

	}

}
