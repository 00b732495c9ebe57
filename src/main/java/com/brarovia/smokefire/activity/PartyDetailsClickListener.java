/*
 * Dispatches clicks on the party details screen by view id. Branches that read activity.party do
 * nothing while it is null. The others manage the comment input (expression panel, soft keyboard,
 * sending), open the review overlay, share, or close the screen. Navigation branches pass party
 * fields or the whole party as extras to the next activity.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

final class PartyDetailsClickListener implements View.OnClickListener {
	
	private PartyDetailsActivity activity;
	
	PartyDetailsClickListener(PartyDetailsActivity activity) {
		this.activity = activity;
	}
	
	PartyDetailsClickListener(PartyDetailsActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_share:
			// Sign-up needs a bound phone. An empty is_bind_phone value shows a toast and opens
			// BindPhoneActivity for request code 0; otherwise SignUpActivity opens with the party.
			if (activity.party != null) {
				activity.boundPhone = activity.localStore.getString2("is_bind_phone", "");
				if (TextUtils.isEmpty(activity.boundPhone)) {
					Toast.makeText(activity.getApplicationContext(), R.string.toast_bind_phone_for_bus_info,
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(activity, BindPhoneActivity.class);
					activity.startActivityForResult(intent, 0);
				} else {
					Intent intent = new Intent(activity, SignUpActivity.class);
					intent.putExtra("party_info", activity.party);
					activity.startActivity(intent);
				}
			}
			break;
		case R.id.message_input_edit_text:
			// Tapping the text field closes an open expression panel and restores the toggle icon;
			// with the panel already hidden the tap changes nothing here.
			if (activity.expressionInput.getVisibility() == View.VISIBLE) {
				activity.expressionInput.setVisibility(View.GONE);
				activity.expressionToggle.setImageResource(R.drawable.selector_expression);
			}
			break;
		case R.id.message_input_send_button:
			activity.sendComment();
			break;
		case R.id.activity_details_empty:
			MobclickAgent.onEvent(activity, "btn_partyDetails_review");
			// Opening the review overlay resets the shared UiUtils.maxCount to 0, then raises the
			// overlay above its siblings and toggles the soft keyboard.
			UiUtils.maxCount = 0;
			activity.reviewOverlay.setVisibility(View.VISIBLE);
			activity.reviewOverlay.bringToFront();
			activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.message_input_expression_toggle_button:
			MobclickAgent.onEvent(activity, "btn_chatVC_face");
			// The toggle swaps between panel and keyboard. Hiding the panel returns it to category
			// mode and forces the keyboard up for inputField, while showing the panel hides the
			// keyboard.
			if (activity.expressionInput.getVisibility() == View.VISIBLE) {
				// 如果是显示状态，那么隐藏起来
				activity.expressionInput.setVisibility(View.GONE);
				activity.expressionToggle.setImageResource(R.drawable.selector_expression);
				activity.expressionInput.showCategoryMode();
				activity.inputMethodManager.showSoftInput(activity.inputField, InputMethodManager.SHOW_FORCED);
			} else {
				activity.expressionInput.setVisibility(View.VISIBLE);
				activity.expressionToggle.setImageResource(R.drawable.emotion_keyboard_btn);
				activity.inputMethodManager.hideSoftInputFromWindow(activity.inputField.getApplicationWindowToken(), 0);
			}
			break;
		case R.id.item_imageview_headicon:
			if (activity.party != null) {
				Intent intent = new Intent(activity, LookOtherInfoActivity.class);
				// Both the profile page here and the chat page below receive party.getLevel() as
				// the person's id.
				intent.putExtra("other_info", activity.party.getLevel());
				activity.startActivity(intent);
			}
			break;
		case R.id.activity_details_iv_menu:
			if (activity.party != null) {
				Intent intent = new Intent(activity, ShowMapActivity.class);
				// The map receives getVersion as the position and getSource as the name.
				intent.putExtra("bar_position", activity.party.getVersion());
				intent.putExtra("bar_name", activity.party.getSource());
				activity.startActivity(intent);
			}
			break;
		case R.id.history_header_overflow:
			if (activity.party != null) {
				MobclickAgent.onEvent(activity, "btn_partyDetails_chat");
				Intent intent = new Intent(activity, FriendsChatActivity.class);
				intent.putExtra("friend_id", activity.party.getLevel());
				activity.startActivity(intent);
			}
			break;
		case R.id.message_input_sticker_button:
			if (activity.party != null) {
				Intent intent = new Intent(activity, PartyQRCodeActivity.class);
				intent.putExtra("party_info", activity.party);
				activity.startActivity(intent);
			}
			break;
		case R.id.activity_details_iv_collect:
			MobclickAgent.onEvent(activity, "btn_partyDetails_collect");
			if (activity.party != null) {
				// A label other than "0" sends action "2" for the party's brand, and "0" sends
				// "1". getLabel must return non-null here, since equals is called on it.
				if (!activity.party.getLabel().equals("0")) {
					SmokeFireUtils.sendPartyWithSets((SmokeFireApplication) activity.getApplicationContext(), activity.party.getBrand(), "2");
				} else {
					SmokeFireUtils.sendPartyWithSets((SmokeFireApplication) activity.getApplicationContext(), activity.party.getBrand(), "1");
				}
			}
			break;
		case R.id.activity_details_iv_share:
			activity.share();
			break;
		case R.id.header_back:
			// 隐藏键盘
			activity.inputMethodManager.hideSoftInputFromWindow(activity.inputField.getApplicationWindowToken(), 0);
			activity.finish();
			break;
		}
	}

}
