/*
 * Handles the buttons on a friend-request screen, acting on the request held in the activity's
 * friendInfo. It can open the sender's profile, open a chat with the sender, accept, refuse or
 * blacklist. Accept and blacklist log an analytics event and send a friend-set request with codes
 * "4" and "3" respectively. Refuse stays local: it marks the stored request and closes the screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class FriendsApplyClickListener implements OnClickListener {
	private FriendsApplyActivity activity;

	private FriendsApplyClickListener(FriendsApplyActivity friendsApplyActivity) {
		super();
		this.activity = friendsApplyActivity;
	}

	FriendsApplyClickListener(FriendsApplyActivity friendsApplyActivity, byte b) {
		this(friendsApplyActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			activity.finish();
			break;
		// 进入详情
		case R.id.friend_profile_layout:
			// The profile screen receives the sender's user id under "other_info".
			Intent intent = new Intent(activity,
					LookOtherInfoActivity.class);
			intent.putExtra("other_info", activity.friendInfo
					.getSendUserId());
			activity.startActivity(intent);
			break;
		// 同意加好友
		case R.id.btn_agree:
			MobclickAgent.onEvent(activity, "btn_friendManageNextVC_agree");
			String friendEmail = activity.friendInfo
					.getSendUserId();
			SmokeFireApplication application = (SmokeFireApplication) activity
					.getApplicationContext();
			// The sender id is passed as the friend identifier, along with the accept code "4".
			SmokeFireUtils.sendFriendSet(application, friendEmail, "4");
			break;
		// 拒绝加好友
		case R.id.btn_refuse:
			MobclickAgent.onEvent(activity, "btn_friendManageNextVC_refuse");
			// The -1 flag is written to friendStore before apply_handle_finish is broadcast, so
			// any receiver that reloads from the store sees the refused state.
			activity.friendInfo.setIsAgreeQuestion(-1);
			activity.friendStore.update(activity.friendInfo);
			activity.sendBroadcast(new Intent("apply_handle_finish"));
			activity.finish();
			break;
		// 发消息
		case R.id.btn_status:
			// This reuses the intent variable declared in the profile case. The chat screen gets
			// the sender id as "friend_id".
			intent = new Intent(activity,
					FriendsChatActivity.class);
			intent.putExtra("friend_id", activity.friendInfo
					.getSendUserId());
			activity.startActivity(intent);
			break;
		// 加入黑名单
		case R.id.btn_ignore:
			MobclickAgent.onEvent(activity, "btn_friendManageNextVC_black");
			String friendEmail2 = activity.friendInfo
					.getSendUserId();
			application = (SmokeFireApplication) activity
					.getApplicationContext();
			// Blacklisting uses the same friend-set call as accepting, differing only in the code
			// "3".
			SmokeFireUtils.sendFriendSet(application, friendEmail2, "3");
			break;
		}
	}

}
