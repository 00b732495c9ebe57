/*
 * Routes clicks from the group chat screen's controls to the owning ChatRoomActivity, branching on
 * the clicked view's id. It keeps no state of its own beyond that activity reference. It reads and
 * changes the activity's panels, input field, input-method manager and handler directly.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.dialog.HintDialog;

/**
 * 群聊点击事件管理类
 * 
 */
final class ChatRoomClickListener implements View.OnClickListener {

	ChatRoomActivity chatRoom;

	ChatRoomClickListener(ChatRoomActivity chatRoom) {
		this.chatRoom = chatRoom;
	}

	/**
	 * The byte argument is not used, so this overload behaves exactly like the one-argument
	 * constructor.
	 */
	ChatRoomClickListener(ChatRoomActivity chatRoom, byte ignored) {
		this(chatRoom);
	}

	/** 监听事件 */
	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.chat_room_avatar:
			/** 友盟事件统计 */
			MobclickAgent.onEvent(chatRoom, "btn_chatInRoomVC_exit");
			// The exit dialog is created with mode 3 and shown first; only then is a
			// FriendRequestCallback wrapping this listener attached to it.
			final HintDialog exitDialog = new HintDialog(chatRoom, 3);
			exitDialog.show();
			exitDialog.setListener(new FriendRequestCallback(this));
			break;

		case R.id.ab_go_back:
			// The soft keyboard is hidden before finishing so it is not left open after the chat
			// screen closes.
			chatRoom.inputMethodManager.hideSoftInputFromWindow(
					chatRoom.inputEdit.getApplicationWindowToken(), 0);
			chatRoom.finish();
			break;

		case R.id.chat_room_emoji:
			chatRoom.toggleEmojiPanel();
			break;

		case R.id.chat_room_input:

			// Tapping the text field collapses the emoji panel and the more menu, resetting the
			// emoji toggle and the switch icon to match.
			if (chatRoom.emojiPanel.getVisibility() == View.VISIBLE) {
				chatRoom.emojiPanel.setVisibility(View.GONE);
				chatRoom.emojiRadioButton.setChecked(false);
			}

			if (chatRoom.moreMenu.getVisibility() == View.VISIBLE) {
				chatRoom.moreMenu.setVisibility(View.GONE);
				chatRoom.emojiSwitch
						.setImageResource(R.drawable.ic_add_button);

				// If the recent-emoji page was showing, the grid is put back to the default emojis
				// so the panel reopens on them.
				if (chatRoom.recentMode) {
					chatRoom.showDefaultEmojis();
				}
			}
			break;

		case R.id.chat_room_switch_emoji:

			// With the more menu open, it closes and the keyboard is forced up; otherwise the
			// keyboard is hidden and message 1 is posted to receiveHandler 80 ms later instead of
			// being acted on within this click.
			if (chatRoom.moreMenu.getVisibility() == View.VISIBLE) {
				chatRoom.moreMenu.setVisibility(View.GONE);
				chatRoom.emojiSwitch
						.setImageResource(R.drawable.ic_smile_button);
				chatRoom.showDefaultEmojis();
				chatRoom.inputMethodManager.showSoftInput(chatRoom.inputEdit,
						InputMethodManager.SHOW_FORCED);
			} else {
				chatRoom.inputMethodManager.hideSoftInputFromWindow(
						chatRoom.inputEdit.getApplicationWindowToken(), 0);
				chatRoom.receiveHandler.sendEmptyMessageDelayed(1, 80);
			}

			break;

		case R.id.chat_room_send:
			// The trimmed text is stored in lastMessageText before sending, so the activity keeps
			// the last text it sent.
			chatRoom.lastMessageText = chatRoom.inputEdit.getText().toString()
					.trim();
			chatRoom.sendMessage(chatRoom.lastMessageText, "", "", "");
			break;

		case R.id.chat_room_tab_button:
			chatRoom.deleteEmoji();
			break;

		case R.id.chat_room_tab_icon:
			// recentMode decides which emoji page the tab icon switches to.
			if (!chatRoom.recentMode) {
				chatRoom.showRecentEmojis();
			} else {
				chatRoom.showDefaultEmojis();
			}
			break;

		case R.id.chat_room_album:
			// Opens the system image picker; the chosen image comes back to the activity's
			// onActivityResult under request code 1002.
			Intent getAlbum = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			getAlbum.setType("image/*");
			chatRoom.startActivityForResult(getAlbum, 1002);
			break;

		case R.id.chat_room_camera:
			ChatRoomActivity.takePhoto(chatRoom);
			break;

		default:
			break;
		}
	}

}
