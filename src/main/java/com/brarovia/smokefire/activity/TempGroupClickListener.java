/*
 * One listener class serves both the temporary group list and the chat. The constructor used
 * decides the mode, since chat stays null for the list. In chat mode it starts screens and sends
 * text. It also coordinates three things that share the bottom area: the soft keyboard, the plus
 * menu (moreLayout with emojiToggle) and the emoji panel (expressionLayout with emojiButton).
 */
package com.brarovia.smokefire.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;

/**
 * Buttons of the temporary group screens. On the list only the back button is wired. On a chat:
 * back, the group info (title bar icons), the plus menu, send, a party to share, camera, gallery,
 * and the input box and emoji button, which take turns with the emoji panel.
 */
final class TempGroupClickListener implements View.OnClickListener {

	private final Activity host;
	private final TempGroupChatActivity chat;

	TempGroupClickListener(TempGroupActivity list) {
		this.host = list;
		this.chat = null;
	}

	TempGroupClickListener(TempGroupChatActivity chat, byte unused) {
		this.host = chat;
		this.chat = chat;
	}

	@Override
	public final void onClick(View v) {
		// In list mode every wired view closes the screen, whatever its id.
		if (chat == null) {
			host.finish();
			return;
		}
		switch (v.getId()) {
		case R.id.back_icon2:
			// The keyboard is hidden against the input box's window before the chat closes.
			chat.inputMethodManager.hideSoftInputFromWindow(chat.inputBox.getApplicationWindowToken(), 0);
			chat.finish();
			break;
		case R.id.topic_more:
		case R.id.people_icon:
			if (chat.groupInfo != null) {
				Intent intent = new Intent(chat, TempGroupInfoActivity.class);
				intent.putExtra("temp_group_id", chat.groupInfo.getPhone());
				chat.startActivity(intent);
			}
			break;
		case R.id.emoji_radio:
			chat.toggleMoreMenu();
			break;
		case R.id.send_message:
			// Sends the trimmed input as the first argument with the other four arguments empty.
			chat.sendMessage(chat.inputBox.getText().toString().trim(), "", "", "", "");
			break;
		case R.id.dialog_photo:
			// PartyActivity picks a party and answers with a "shot_pic_broadcast".
			Intent partyIntent = new Intent(chat, PartyActivity.class);
			partyIntent.putExtra("party_from", 12);
			partyIntent.putExtra("friendId", SmokeFireApplication.userAccount);
			chat.startActivity(partyIntent);
			break;
		case R.id.dialog_camera:
			chat.openCamera();
			break;
		case R.id.dialog_gallery:
			Intent pick = new Intent(Intent.ACTION_PICK);
			pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// The picked image returns to the chat's onActivityResult with request code 1002.
			chat.startActivityForResult(pick, 1002);
			break;
		case R.id.message_input:
			// Tapping the input box closes whichever panel is open and unchecks or resets the
			// matching icon. An emoji panel left in emoji mode is also put back to category mode,
			// so it reopens on categories.
			if (chat.moreLayout.getVisibility() == View.VISIBLE) {
				chat.moreLayout.setVisibility(View.GONE);
				chat.emojiToggle.setChecked(false);
			}
			if (chat.expressionLayout.getVisibility() == View.VISIBLE) {
				chat.expressionLayout.setVisibility(View.GONE);
				chat.emojiButton.setImageResource(R.drawable.ic_emoji_normal);
				if (chat.expressionLayout.isEmojiMode()) {
					chat.expressionLayout.showCategoryMode();
				}
			}
			break;
		case R.id.emoji_trigger:
			// Toggle. An open emoji panel closes, returns to category mode and brings the keyboard
			// back. A closed panel opens 80 ms after the keyboard hides, through TempGroupHandler
			// what 1.
			if (chat.expressionLayout.getVisibility() == View.VISIBLE) {
				chat.expressionLayout.setVisibility(View.GONE);
				chat.emojiButton.setImageResource(R.drawable.ic_emoji_normal);
				chat.expressionLayout.showCategoryMode();
				chat.inputMethodManager.showSoftInput(chat.inputBox, InputMethodManager.SHOW_FORCED);
			} else {
				// The panel opens once the keyboard is down (handler what 1).
				chat.inputMethodManager.hideSoftInputFromWindow(chat.inputBox.getApplicationWindowToken(), 0);
				chat.handler.sendEmptyMessageDelayed(1, 80L);
			}
			break;
		default:
			break;
		}
	}
}
