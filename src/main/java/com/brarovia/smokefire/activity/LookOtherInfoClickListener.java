/*
 * Dispatches taps on another user's profile screen by view id: back, the extra-options button, the
 * info rows, the groups and metric lists, the album guide, chat and add-friend. The info rows open
 * the profile editor only when otherId equals the logged-in account, so on someone else's profile
 * they do nothing. Server actions go through SmokeFireUtils with the application context. Chat and
 * add-friend first require partyInfo to have been loaded.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 浏览他人信息界面点击监听器
 */
final class LookOtherInfoClickListener implements View.OnClickListener {

	/**
	 * 浏览他人信息Activity
	 */
	private LookOtherInfoActivity activity;

	/**
	 * 私有构造器
	 * 
	 * @param activity
	 *            浏览他人信息Activity
	 */
	private LookOtherInfoClickListener(LookOtherInfoActivity activity) {
		this.activity = activity;
	}

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            浏览他人信息Activity
	 */
	LookOtherInfoClickListener(LookOtherInfoActivity activity, byte b) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			this.activity.finish();
			break;
		case R.id.btn_other:
			// 友盟统计
			MobclickAgent.onEvent(this.activity, "btn_peopleDetails_more");
			SmokeFireUtils.sendPartyRemove(
					((SmokeFireApplication) this.activity
							.getApplicationContext()), "1");
			break;
		case R.id.ll_info_sex:
			// 查看自己信息
			if (this.activity.otherId.equals(SmokeFireApplication.userAccount)) {
				Intent myInfoIntent = new Intent(this.activity,
						EditInfoActivity.class);
				this.activity.startActivity(myInfoIntent);
			}
			break;
		case R.id.ll_info_birthday:
			// 查看自己信息
			if (this.activity.otherId.equals(SmokeFireApplication.userAccount)) {
				Intent myInfoIntent = new Intent(this.activity,
						EditInfoActivity.class);
				this.activity.startActivity(myInfoIntent);
			}
			break;
		case R.id.ll_info_location:
			// 查看自己信息
			if (this.activity.otherId.equals(SmokeFireApplication.userAccount)) {
				Intent myInfoIntent = new Intent(this.activity,
						EditInfoActivity.class);
				this.activity.startActivity(myInfoIntent);
			}
			break;
		case R.id.ll_info_signature:
			// 查看自己信息
			if (this.activity.otherId.equals(SmokeFireApplication.userAccount)) {
				Intent myInfoIntent = new Intent(this.activity,
						EditInfoActivity.class);
				this.activity.startActivity(myInfoIntent);
			}
			break;
		case R.id.rl_groups:
			// 打开其他信息群组列表activity
			Intent otherinfogroupIntent = new Intent();
			// The other user's id is passed as INFO_friendId; the metric list below uses the same
			// key.
			otherinfogroupIntent.setClass(this.activity,
					LookOtherInfoItemGroupActivity.class);
			otherinfogroupIntent.putExtra("INFO_friendId",
					this.activity.otherId);
			this.activity.startActivity(otherinfogroupIntent);
			break;
		// 相册
		case R.id.ll_info_album:
		case R.id.iv_is_album_copy:
			// Storing 1 records that the album guide was seen, and hiding the mask and arrow
			// clears the guide at once; both album views share this path.
			this.activity.preferenceStore.putInt(
					"is_frist_in_other_details", 1);
			if (this.activity.guideMask.getVisibility() == View.VISIBLE) {
				this.activity.guideMask.setVisibility(View.GONE);
			}
			if (this.activity.guideArrow.getVisibility() == View.VISIBLE) {
				this.activity.guideArrow.setVisibility(View.GONE);
			}
			break;
		case R.id.rl_metric:
			// 打开其他信息计次列表activity
			Intent otherinfoMoreIntent = new Intent();
			otherinfoMoreIntent.setClass(this.activity,
					LookOtherInfoItemMoreActivity.class);
			otherinfoMoreIntent.putExtra("INFO_friendId",
					this.activity.otherId);
			this.activity.startActivity(otherinfoMoreIntent);
			break;
		// 聊天
		case R.id.rl_info_chat:
			// 友盟统计
			MobclickAgent.onEvent(this.activity, "btn_peopleDetails_chat");
			// 判断数据对象是否为空
			if (this.activity.partyInfo != null) {
				// 打开聊天界面
				Intent chatIntent = new Intent(this.activity,
						FriendsChatActivity.class);
				// The chat screen receives partyInfo's description as friend_id, not otherId.
				chatIntent.putExtra("friend_id",
						this.activity.partyInfo.getDescription());
				this.activity.startActivity(chatIntent);
			}
			break;
		// 加好友
		case R.id.follow_button:
		// Both the follow button and the friend row send the same add-friend request with otherId
		// and "1", but only once partyInfo is non-null.
		case R.id.rl_info_friend:
			// 友盟统计
			MobclickAgent.onEvent(this.activity,
					"btn_peopleDetails_addFriend");
			// 判断数据对象是否为空
			if (this.activity.partyInfo != null) {
				// 发送加好友请求
				SmokeFireUtils
						.sendFriendSet(
								(SmokeFireApplication) this.activity
										.getApplicationContext(),
								this.activity.otherId, "1");
			}
			break;
		default:
			break;
		}
	}
}
