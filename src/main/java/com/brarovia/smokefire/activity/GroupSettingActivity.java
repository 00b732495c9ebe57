/*
 * Group settings screen that reacts to broadcast actions 1027 and 1006. onCreate reads the
 * group-message tips mode from SettingsStore and sets the toggle icon to match. It uses the extras
 * to show the creator only the dissolve row and a member only the exit row. It opens the message
 * and remind stores for the current account. Every clickable view gets a GroupSettingClickListener
 * bound to this activity. onBroadcast turns server replies into toasts, and after an exit reply it
 * goes on to GroupActivity.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 群设置页面
 */
public class GroupSettingActivity extends BroadcastActivity {
	private ImageView backButton;// 返回按钮
	private TextView titleText;// 页面标题
	/**
	 * These fields are package-private, unlike the view fields above, so other classes in this
	 * package can read and change them.
	 */
	ImageView tipsIcon;// 消息提示图标
	SettingsStore settingsStore;
	/**
	 * Holds 0 when tips are off and 1 when they are on. It falls back to 1 when the setting was
	 * never stored.
	 */
	int tipsMode;
	MessageDao messageDao;
	RemindDao remindDao;
	private LinearLayout dissolveLayout;
	private LinearLayout notifyLayout;
	private LinearLayout exitLayout;
	String groupId;
	private String groupCreator;

	public GroupSettingActivity() {
		// Lists the broadcast actions this activity subscribes to through the base class. The
		// replies to dissolve (1027) and exit (1006) arrive here.
		super(new String[] { "1027", "receive_json", "1006" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_setting);
		// 初始化友盟推送服务
		PushAgent.getInstance(this).onAppStart();
		backButton = (ImageView) this.findViewById(R.id.top_back);
		titleText = (TextView) this.findViewById(R.id.top_title);
		titleText.setText(getString(R.string.group_mainpage_setting));
		tipsIcon = (ImageView) this.findViewById(R.id.open_close_hint);
		dissolveLayout = (LinearLayout) this.findViewById(R.id.dissolve_layout);
		notifyLayout = (LinearLayout) this.findViewById(R.id.notify_layout);
		exitLayout = (LinearLayout) this.findViewById(R.id.exit_layout);
		settingsStore = SettingsStore
				.getInstance(getApplicationContext());
		// 是否开启群消息需提示
		tipsMode = settingsStore.getInt2("group_message_tips", 1);
		// Both stores are opened for SmokeFireApplication.userAccount, so their data is kept per
		// account.
		messageDao = MessageDao.getInstance(getApplicationContext(),
				SmokeFireApplication.userAccount);
		remindDao = RemindDao.getInstance(getApplicationContext(),
				SmokeFireApplication.userAccount);
		Intent intent = getIntent();
		if (intent != null) {
			groupId = intent.getStringExtra("group_id");
			groupCreator=intent.getStringExtra("group_creator");
			// Exactly one of the dissolve and exit rows stays visible: the creator can only
			// dissolve the group, a member can only leave it.
			if(groupCreator.equals(SmokeFireApplication.userAccount)){
				exitLayout.setVisibility(View.GONE);
			}
			if(!groupCreator.equals(SmokeFireApplication.userAccount)){
				dissolveLayout.setVisibility(View.GONE);
			}

		}
		Logger.debug("ParentActivity", "---isgroupMessageTips = " + tipsMode);
		// Only 0 and 1 change the icon. Any other stored value leaves the image the layout
		// declares.
		switch (tipsMode) {
		// 不需提示
		case 0:
			tipsIcon.setImageResource(R.drawable.slideonoff_off);
			break;
		// 需提示
		case 1:
			tipsIcon.setImageResource(R.drawable.slideonoff_on);
			break;

		}
		// 返回
		backButton.setOnClickListener(new GroupSettingClickListener(this, (byte) 0));
		// Each view gets its own listener instance. All of them wrap this same activity, so they
		// share its fields such as tipsMode and groupId.
		tipsIcon.setOnClickListener(new GroupSettingClickListener(this, (byte) 0));
		dissolveLayout.setOnClickListener(new GroupSettingClickListener(this, (byte) 0));
		notifyLayout.setOnClickListener(new GroupSettingClickListener(this, (byte) 0));
		exitLayout.setOnClickListener(new GroupSettingClickListener(this, (byte) 0));

	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String receiveJson = intent
					.getStringExtra("receive_json");
			// The state string is read from the reply JSON, and "1" is the success value for both
			// actions handled below.
			String state = SmokeFireUtils.getState(receiveJson);
			if (action.equals("1027")){
				if(state.equals("1")){
					Toast.makeText(getApplicationContext(), R.string.dissolve_success, Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(getApplicationContext(), R.string.dissolve_fail, Toast.LENGTH_SHORT).show();
				}

			}else if(action.equals("1006")){
				// Exit success and exit failure both navigate to GroupActivity. Only the toast
				// text differs.
				if(state.equals("1")){
					Toast.makeText(this, R.string.exit_group_success, Toast.LENGTH_SHORT).show();
					Intent groupIntent = new Intent();
					groupIntent.setClass(this, GroupActivity.class);
					startActivity(groupIntent);
				}else{
					Toast.makeText(this, R.string.exit_group_failed, Toast.LENGTH_SHORT).show();
					Intent groupIntent = new Intent();
					groupIntent.setClass(this, GroupActivity.class);
					startActivity(groupIntent);
				}
			}
		}
	}
}
