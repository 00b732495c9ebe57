/*
 * List of temporary group chats for the current account. onCreate shows an empty BadgeListAdapter,
 * sends a request through SmokeFireUtils.sendOtherUser and resets PartyState.batchCount to 0. The
 * reply arrives as a "1060" broadcast; its records replace the list and prune stored groups
 * through TempGroupDao. Item clicks go to TempGroupItemClickListener, and back clicks go to
 * TempGroupClickListener.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.BadgeListAdapter;
import com.brarovia.smokefire.push.PartyState;
import com.brarovia.smokefire.storage.TempGroupDao;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

public class TempGroupActivity extends BroadcastActivity {
	private ListView listView;
	private BadgeListAdapter adapter;
	private List parties;
	private TempGroupDao partyListStore;
	private TextView titleView;
	private ImageView backButton;

	public TempGroupActivity() {
		super(new String[] { "1060" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temp_group_list);
		backButton = (ImageView) findViewById(R.id.headerbar_leftbutton_imageview);
		titleView = (TextView) findViewById(R.id.headerbar_title);
		listView = (ListView) findViewById(R.id.temp_group_list_view);
		titleView.setText(getString(R.string.partend_register_out_temporary_group_member_chat_list));

		partyListStore = TempGroupDao.getInstance(this,
				SmokeFireApplication.userAccount);
		// Starts empty, so the list stays blank until the "1060" reply arrives.
		parties = new ArrayList();
		adapter = new BadgeListAdapter(getApplicationContext(), parties);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TempGroupItemClickListener(this));
		backButton.setOnClickListener(new TempGroupClickListener(this));
		SmokeFireUtils.sendOtherUser(
				(SmokeFireApplication) getApplicationContext(),
				SmokeFireApplication.userAccount);
		// Resetting the shared counter here means opening this screen clears whatever PartyState
		// has counted so far.
		PartyState.batchCount = 0;
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String type = intent.getAction();
			String content = intent.getStringExtra("receive_json");

			if (type.equals("1060")) {
				// The field is replaced before the null check, so a failed parse leaves it null
				// while the adapter keeps showing the previous items.
				parties = SmokeFireUtils.parseGroupRecords(content);
				if (parties != null) {
					// Stored groups missing from the new records are deleted before the adapter
					// shows them, which keeps TempGroupDao and the screen in step.
					partyListStore.deleteNotIn(parties);
					adapter.setItems(parties);
				}
			}
		}
	}
}
