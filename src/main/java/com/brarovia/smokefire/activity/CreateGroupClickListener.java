/*
 * Handles clicks on the screen shown after a group is created. Back closes the screen. The top
 * action text sends a search-filter request for the current account and then opens GroupActivity.
 * The confirm button opens MyFriendsActivity with from_where 1001 and an OrderBean built from the
 * host's groupName, groupImage and groupId, so the friends screen knows which group to invite
 * into.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 创建组成功页面点击监听器
 */
final class CreateGroupClickListener implements View.OnClickListener {

	private CreateGroupSuccessActivity activity;

	private CreateGroupClickListener(CreateGroupSuccessActivity host) {
		this.activity = host;
	}

	CreateGroupClickListener(CreateGroupSuccessActivity host, byte unused) {
		this(host);
	}

	@Override
	public final void onClick(View view) {

		switch (view.getId()) {
			// 返回按钮
			case R.id.top_back:
				activity.finish();
				break;
			// 	进入邻居说
			case R.id.top_action_text:
				// 跳转到组
				SmokeFireUtils.sendSearchFilter(
						(SmokeFireApplication) activity.getApplicationContext(), "",
						SmokeFireApplication.userAccount, "2", "");
				// The request goes out before GroupActivity starts, so the new screen opens with
				// that search already under way.
				Intent intents = new Intent(activity,GroupActivity.class);
				activity.startActivity(intents);
				break;
			//  邀请好友
			case R.id.button_confirm:
				Intent intent = new Intent(activity, MyFriendsActivity.class);
				intent.putExtra("from_where",
						1001);
				// The bean carries this group's name, image and id, plus the current time and
				// the current account; the other fields are empty strings.
				intent.putExtra("group_info", new OrderBean(
						SmokeFireUtils.getCurrentDateTimeMinutes(),
						SmokeFireApplication.userAccount,
						"","",
						"",activity.groupName,
						activity.groupImage,
						"",
						activity.groupId,""));
				activity.startActivity(intent);
				break;
			}

	}

}
