/*
 * Handles taps on group chat rows using the shared UiUtils.rowCount. While the count is 0, a tap
 * only hides the keyboard and sets the count to 1. Later taps open the tapped message: a party
 * share, marked by a pic id and party content of "1", opens party details; a plain image, marked
 * by a pic id of "1", opens the big-image viewer. Other messages do nothing.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brarovia.smokefire.model.BaseInfo;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.util.UiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class GroupChatItemClickListener implements OnItemClickListener {
	private GroupChatActivity activity;

	private GroupChatItemClickListener(GroupChatActivity groupChatActivity) {
		activity = groupChatActivity;
	}

	GroupChatItemClickListener(GroupChatActivity groupChatActivity, byte b) {
		this(groupChatActivity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long itemid) {
		// rowCount is a static field, so any code that sets it back to 0 makes the next tap
		// keyboard-only again.
		if (UiUtils.rowCount == 0) {
			// 用InputMethodManager来控制软件盘的弹出与隐藏
			InputMethodManager inputMethodManager = (InputMethodManager) activity.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(activity.listView
					.getWindowToken(), 0);
			UiUtils.rowCount = 1;
		} else {
			ChatMessage msg = (ChatMessage) parent
					.getItemAtPosition(position);
			if (msg != null) {
				// The party check must come before the plain image check, because party shares
				// also carry a pic id of "1".
				if ("1".equals(msg
						.getMessagePicId())
						&& "1".equals(msg.getMessageContentParty())) {
					
					// For party shares the in-group id field carries the party id.
					String shotPartyId = msg
							.getMessageIngroupId();
					Intent intent = new Intent(activity,
							PartyDetailsActivity.class);
					intent.putExtra("party_id",
							shotPartyId);
					intent.putExtra("countliuyan", "0"); // required by PartyDetailsActivity
					activity.startActivity(intent);
				
				} else if ("1".equals(msg
						.getMessagePicId())) {
					Intent intent = new Intent(activity,
							ShowBigImageActivty.class);
					// from_where 4 and image_pos 0 open the viewer on the single image in the list
					// built below.
					intent.putExtra("from_where",
							4);
					intent.putExtra(
							"image_pos", 0);
					List<BaseInfo> picPathList = new ArrayList<BaseInfo>();
					// Each BaseInfo pairs the message content with its image id.
					BaseInfo stringBean = new BaseInfo(
							msg.getContent(), msg.getMessageImageId());
					picPathList.add(stringBean);
					intent.putExtra("me_all_info",
							(Serializable) picPathList);
					activity.startActivity(intent);
				} 
			}
		}
	}
}
