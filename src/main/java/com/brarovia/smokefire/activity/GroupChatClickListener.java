/*
 * Central tap handler for the group chat screen. It covers back, the top-right menu and its three
 * entries, the more panel, the text field, the expression toggle, send, and the picture, camera
 * and party actions. It reads and changes the activity's shared views directly. Tapping the text
 * field closes the other panels, and the expression toggle swaps between the panel and the soft
 * keyboard.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;

final class GroupChatClickListener implements OnClickListener {

	private GroupChatActivity activity;

	private GroupChatClickListener(GroupChatActivity groupChatActivity) {
		activity = groupChatActivity;
	}

	GroupChatClickListener(GroupChatActivity groupChatActivity, byte b) {
		this(groupChatActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//返回
		case R.id.img_avatar:
			// The keyboard is hidden before finishing so it does not stay up after the screen
			// closes.
			activity.inputManager.hideSoftInputFromWindow(activity.inputEdit
					.getApplicationWindowToken(), 0);
			activity.finish();
			break;
		//点击右上的更多按钮 设为群设置 群成员 群信息3个选项
		case R.id.ios7_top_bar_button:
			MobclickAgent.onEvent(activity, "btn_chatInGroup_right");
			// The popup opens as a dropdown under moreButton. Each of the three menu entries below
			// dismisses it before starting its screen.
			activity.popupWindow.showAsDropDown(activity.moreButton);
			break;
		case R.id.rb_expression_more:
			activity.toggleMoreLayout();
			break;
		case R.id.et_send_message:
			// Tapping the field brings the dismiss area to the front and closes whichever of the
			// more and expression panels is open. An expression panel left in emoji mode is
			// returned to category mode.
			activity.dismissArea.setVisibility(View.VISIBLE);
			activity.dismissArea.bringToFront();
			if (activity.moreLayout.getVisibility() == View.VISIBLE) {
				activity.moreLayout.setVisibility(View.GONE);
				activity.expressionRadio.setChecked(false);
			}
			if (activity.expressionLayout.getVisibility() == View.VISIBLE) {
				activity.expressionLayout.setVisibility(View.GONE);
				activity.expressionToggle.setImageResource(R.drawable.ui_chat_with_friends_emoticon_icon);
				if (activity.expressionLayout.isEmojiMode()) {
					activity.expressionLayout.showCategoryMode();
				}
			}
			break;
			// 表情页面的开关
		case R.id.iv_expression:
			// If the expression panel is showing, it is hidden, reset to category mode and the
			// keyboard is forced up. Otherwise the keyboard is hidden and message 1 is posted to
			// refreshHandler 80 ms later rather than at once.
			if (activity.expressionLayout.getVisibility() == View.VISIBLE) {
				activity.expressionLayout.setVisibility(View.GONE);
				activity.expressionToggle.setImageResource(R.drawable.ui_chat_with_friends_keyboard_selected_icon);
				activity.expressionLayout.showCategoryMode();
				activity.inputManager.showSoftInput(activity.inputEdit,
						InputMethodManager.SHOW_FORCED);
			} else {
				activity.inputManager.hideSoftInputFromWindow(activity.inputEdit
						.getApplicationWindowToken(), 0);
				activity.refreshHandler.sendEmptyMessageDelayed(1, 80);
			}
			break;
		case R.id.btn_send:
			// The trimmed text is kept in pendingContent and sent with four empty extra arguments.
			activity.pendingContent = activity.inputEdit.getText().toString().trim();;
			activity.sendMessage(activity.pendingContent, "", "", "", "");
			break;
		 //图片
		case R.id.tv_select_pic:
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			// Request code 1002 marks the gallery pick when the result returns to the activity.
			activity.startActivityForResult(intent, 1002);
			break;
		//拍照
		case R.id.tv_take_pic:
			GroupChatActivity.takePhoto(activity);
			break;
		//送Party
		case R.id.tv_select_file:
			Intent partyIntent = new Intent(activity, PartyActivity.class);
			// PartyActivity gets party_from 12 and, as friendId, the current user's own account.
			partyIntent.putExtra("party_from", 12);
			partyIntent.putExtra("friendId", SmokeFireApplication.userAccount);
			activity.startActivity(partyIntent);
			break;
		//设为群设置 群成员 群信息3个选项
		//群信息
		case R.id.bt_party_create_order:
			MobclickAgent.onEvent(activity, "btn_chatInGroup_right_groupInfo");
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
			Intent resultIntent = new Intent(activity,
					GroupDetailsActivity.class);
			resultIntent.putExtra("group_id", activity.groupId);
			activity.startActivity(resultIntent);
			break;
		// 群成员
		case R.id.bt_party_shot_create_order:
			MobclickAgent.onEvent(activity, "btn_chatInGroup_right_member");
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
			Intent msgintent = new Intent(activity,
					GroupMemberActivity.class);
			msgintent
					.putExtra("group_info", activity.group);
			activity.startActivity(msgintent);
			break;
			//群设置
		case R.id.bt_party_history:
			MobclickAgent.onEvent(activity, "btn_chatInGroup_right_set");
			if (activity.popupWindow != null) {
				activity.popupWindow.dismiss();
			}
			Intent groupSetIntent = new Intent(activity,
					GroupSettingActivity.class);
			groupSetIntent.putExtra("group_id", activity.groupId);
			// The creator name is read from activity.group, so the group must already be loaded
			// before this entry is tapped.
			groupSetIntent.putExtra("group_creator",
					activity.group.getCustomerName());
			activity.startActivity(groupSetIntent);
			break;
		}
	}

}
