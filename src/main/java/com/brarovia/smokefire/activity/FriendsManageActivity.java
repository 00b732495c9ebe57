/*
 * Lists the account's system messages, such as friend applications, grouped under date headers
 * with the latest date first. onCreate marks system messages read, reports this to the server with
 * three sendPartyEnd codes, broadcasts an unread count of zero and then builds the list.
 * loadFriends makes two passes. The first collects distinct date prefixes, and the second queries
 * each date and emits a header row followed by that date's messages. The resulting flat list goes
 * to a new FriendManageAdapter. The list is rebuilt on "apply_handle_finish" and "MESTongzhi"
 * broadcasts.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.FriendManageAdapter;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 *  Management of friends interface
 */
public class FriendsManageActivity extends BroadcastActivity {
	private TextView titleView;
	private ImageView backButton;

	private ListView listView;
	private FriendManageAdapter friendAdapter;

	private List items;
	MessageDao friendStore;

	/*** Create a character set storing the date */
	private TreeSet sortedNames = new TreeSet(
	        Collections.reverseOrder());
	/*** The category header items */
	private List friendNames = new ArrayList();

	/**
	 * "apply_handle_finish" is sent by FriendsApplyActivity after a successful reply.
	 */
	public FriendsManageActivity() {
		// Register the broadcast
		super(new String[]{"apply_handle_finish", "MESTongzhi"});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_manage);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title_name);
		titleView.setText(getString(R.string.manage));
		listView = (ListView) findViewById(R.id.lv_friends);
		listView.setOnItemClickListener(new FriendsItemClickListener(this));
		listView.setOnItemLongClickListener(
				new FriendsItemLongClickListener(this));

		// Create a table, store messages
		friendStore = MessageDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
		//Clear unread messages
		friendStore.markSystemRead();
		// Codes "0", "3" and "10" are sent right after markSystemRead, and the same three repeat
		// on every "MESTongzhi".
		SmokeFireUtils.sendPartyEnd((SmokeFireApplication) getApplicationContext(), "0");
		SmokeFireUtils.sendPartyEnd((SmokeFireApplication) getApplicationContext(), "3");
		SmokeFireUtils.sendPartyEnd((SmokeFireApplication) getApplicationContext(), "10");
		// Unread Message Number
		Intent intent = new Intent("un_read_message_number");
		// A count of 0 resets any unread badge that listens for this broadcast.
		intent.putExtra("un_read_number", 0);
		sendBroadcast(intent);

		backButton.setOnClickListener(new ManageClickListener(this));

		loadFriends();
	}

	/**
	 * Load the friend list
	 */
	public final void loadFriends() {
		items = friendStore.getSystemMessages();
		// sortedNames is a TreeSet with reverseOrder, so it drops duplicate prefixes and keeps
		// them in descending order. Prefixes A, B, A become B, A.
		for (Object message : items) {
			ChatMessage item = (ChatMessage) message;
			String dateTime = item.getDate();
			String date = SmokeFireUtils.getDatePrefix(dateTime);
			sortedNames.add(date);
		}
		// The list returned by the query is emptied and reused as the flat adapter list.
		items.clear();
		System.out.println(sortedNames);
		Iterator iterator = sortedNames.iterator();
		while(iterator.hasNext()) {
			String friendDate = (String) iterator.next();// classification
			List listItems = friendStore.getSystemMessagesByDate(friendDate);
			// The header row carries only the date string. With B holding 2 messages and A holding
			// 1, the list becomes: header B, 2 rows, header A, 1 row.
			ChatMessage bean = new ChatMessage(friendDate);// Used to store category information
			friendNames.add(bean);
			items.add(bean);
			// A null query result leaves that date with only its header.
			if(listItems != null) {
				items.addAll(listItems);
			}
		}
		friendAdapter = new FriendManageAdapter(FriendsManageActivity.this, items, friendNames);
		listView.setAdapter(friendAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();// Get broadcast action
			if (action.equals("apply_handle_finish")) {
				loadFriends();
			} else if(action.equals("MESTongzhi")) {
				// The list is reloaded first, and the messages are marked read afterwards.
				loadFriends();
				//Clear unread messages
				friendStore.markSystemRead();
				SmokeFireUtils.sendPartyEnd((SmokeFireApplication) getApplicationContext(), "0");
				SmokeFireUtils.sendPartyEnd((SmokeFireApplication) getApplicationContext(), "3");
				SmokeFireUtils.sendPartyEnd((SmokeFireApplication) getApplicationContext(), "10");
			}
		}
	}
}
