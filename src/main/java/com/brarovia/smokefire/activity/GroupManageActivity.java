/*
 * Shows stored alert messages grouped under date headers, newest header first. On create it
 * reports the unread ids through sendPartyIdsSet and marks alerts read. It then broadcasts an
 * unread count of 0 and builds the list with refreshGroups. An apply_handle_finish broadcast
 * rebuilds the list; MESTongzhis rebuilds it and repeats the report and mark-read steps.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.GroupMemberAdapter;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class GroupManageActivity extends BroadcastActivity {
	private ImageView backButton;
	private TextView titleText;
	private ListView groupListView;
	private GroupMemberAdapter groupAdapter;
	MessageDao messageDao;
	/**
	 * Date prefixes in descending order; alerts sharing a prefix produce one header. The set and
	 * groupList persist across refreshGroups calls, and groupList is never cleared, so each
	 * refresh appends its headers again.
	 */
	private TreeSet sortedGroupNames = new TreeSet(Collections.reverseOrder());
	private List groupList = new ArrayList();
	private List items;

	public GroupManageActivity() {
		super(new String[] { "apply_handle_finish", "MESTongzhis" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_manage);
		PushAgent.getInstance(this).onAppStart();
		backButton = (ImageView) findViewById(R.id.top_bar_back);
		titleText = (TextView) findViewById(R.id.tplate1_title);
		titleText.setText(getString(R.string.contact_my_group));
		groupListView = (ListView) findViewById(R.id.group_list);
		groupListView.setOnItemClickListener(new GroupManageItemClickListener(this, (byte) 0));
		groupListView.setOnItemLongClickListener(new GroupManageItemLongClickListener(this, (byte) 0));
		SettingsStore.getInstance(getApplicationContext());
		messageDao = MessageDao.getInstance(getApplicationContext(),
				SmokeFireApplication.userAccount);
		List tumids = messageDao.getUnreadTumIds("0");
		Log.i("cnm", "fdsfds===" + tumids.size());
		if (tumids != null && tumids.size() > 0)
			SmokeFireUtils.sendPartyIdsSet(
					(SmokeFireApplication) getApplicationContext(), tumids);
		messageDao.markAlertsRead();
		// After marking alerts read, announces zero unread messages to other receivers through the
		// un_read_message_number broadcast.
		Intent intent = new Intent("un_read_message_number");
		intent.putExtra("un_read_number", 0);
		sendBroadcast(intent);
		backButton.setOnClickListener(new GroupManageClickListener(this, (byte) 0));
		refreshGroups();
	}

	/**
	 * Collects each alert's date prefix, then reuses the alerts list as the flat output. For each
	 * prefix it adds a header ChatMessage, followed by whatever getAlertMessagesByDate returns for
	 * that prefix. For example, with A1 and A2 under prefix X, A3 under Y, and X sorting after Y,
	 * the output is [header X, A1, A2, header Y, A3].
	 */
	public final void refreshGroups() {
		ChatMessage alert;
		List alerts = messageDao.getAlertMessages();
		for (int i = 0; i < alerts.size(); i++) {
			alert = (ChatMessage) alerts.get(i);
			sortedGroupNames.add(SmokeFireUtils.getDatePrefix(alert.getDate()));
		}
		alerts.clear();
		System.out.println(sortedGroupNames);
		Iterator iterator = sortedGroupNames.iterator();
		while (iterator.hasNext()) {
			String date = (String) iterator.next();
			List tempAlerts = messageDao.getAlertMessagesByDate(date);
			ChatMessage groupItem = new ChatMessage(date);
			groupList.add(groupItem);
			alerts.add(groupItem);
			if (tempAlerts != null && tempAlerts.size() > 0)
				alerts.addAll(tempAlerts);
		}
		items = alerts;
		// A new adapter is made on every refresh, given the flat list plus the header list so it
		// can tell headers apart.
		groupAdapter = new GroupMemberAdapter(this, items, groupList);
		groupListView.setAdapter(groupAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onBroadcast(Intent bootIntent) {
		if (bootIntent != null) {
			String MES_TYPE = bootIntent.getAction();
			if (MES_TYPE.equals("apply_handle_finish")) {
				refreshGroups();
			} else if (MES_TYPE.equals("MESTongzhis")) {
				refreshGroups();
				List tumids = messageDao.getUnreadTumIds("0");
				Log.i("cnm", "fdsfds===" + tumids.size());
				if (tumids != null && tumids.size() > 0)
					SmokeFireUtils
							.sendPartyIdsSet(
									(SmokeFireApplication) getApplicationContext(),
									tumids);
				messageDao.markAlertsRead();
			}
		}
	}
}
