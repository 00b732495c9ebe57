/*
 * Handles taps on rows of the message list in MessageFragment. The row's MessageBean carries a
 * numeric type as a string, and that type picks the screen to open. Type 1 opens a chat with a
 * friend. Type 3 first marks that group's messages as read, queues a request on the application,
 * and then opens a group chat. Types 0, 2, 4 and 5 open management or temporary-group screens
 * without passing an id.
 */
package com.brarovia.smokefire.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.FriendsChatActivity;
import com.brarovia.smokefire.activity.FriendsManageActivity;
import com.brarovia.smokefire.activity.GroupChatActivity;
import com.brarovia.smokefire.activity.GroupManageActivity;
import com.brarovia.smokefire.activity.PartyManageActivity;
import com.brarovia.smokefire.activity.TempGroupActivity;
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.HashMap;
import java.util.Map;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	private MessageFragment owner;

	ItemClickListener(MessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		MessageBean bean = (MessageBean) parent.getItemAtPosition(position);
		// Rows without a type are ignored. Integer.parseInt throws NumberFormatException for a
		// type that is not numeric. A numeric type outside 0 to 5 matches no case, so nothing
		// happens.
		if (bean.getType() == null) {
			return;
		}
		Intent intent;
		switch (Integer.parseInt(bean.getType())) {
		case 2:
			intent = new Intent(owner.getActivity(), PartyManageActivity.class);
			owner.startActivity(intent);
			break;
		case 4:
			intent = new Intent(owner.getActivity(), GroupManageActivity.class);
			owner.startActivity(intent);
			break;
		case 0:
			intent = new Intent(owner.getActivity(), FriendsManageActivity.class);
			owner.startActivity(intent);
			break;
		case 1:
			// Only this case logs an analytics event before the screen opens.
			MobclickAgent.onEvent(owner.getActivity(), "btn_chatVC_chatBegin");
			intent = new Intent(owner.getActivity(), FriendsChatActivity.class);
			intent.putExtra("friend_id", bean.getUserOrGroupId());
			owner.startActivity(intent);
			break;
		case 3:
			// The group's messages are marked read before the chat opens, so the counters no
			// longer include them when the user returns to the list.
			owner.messageCounter.markGroupMessagesReadByType(bean.getUserOrGroupId(), "16");
			SmokeFireApplication application = (SmokeFireApplication) owner.getActivity().getApplicationContext();
			String groupId = bean.getUserOrGroupId();
			// queue a request with the group id for the server
			Map map = new HashMap<>();
			map.put("TAP", "70");
			map.put("TUID", SmokeFireApplication.userAccount);
			map.put("TUITAG", SmokeFireApplication.loginToken);
			map.put("GC", "20");
			map.put("SID", "16");
			map.put("SETS", "3");
			map.put("SUID", groupId);
			// The map is serialised to a JSON string, and the string, not the map, is added to the
			// application's cached list. This happens before GroupChatActivity starts.
			String request = SmokeFireUtils.mapToJsonString(map);
			application.getCachedList().add(request);
			intent = new Intent(owner.getActivity(), GroupChatActivity.class);
			intent.putExtra("group_id", bean.getUserOrGroupId());
			owner.startActivity(intent);
			break;
		case 5:
			intent = new Intent(owner.getActivity(), TempGroupActivity.class);
			owner.startActivity(intent);
			break;
		}
	}
}
