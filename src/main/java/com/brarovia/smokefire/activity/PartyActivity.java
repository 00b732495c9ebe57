package com.brarovia.smokefire.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jauker.widget.BadgeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.FragmentAdapter;
import com.brarovia.smokefire.fragment.LaunchPartyFragment;
import com.brarovia.smokefire.fragment.ParticipantPartyFragment;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <P>
 * 暴走活动主界面。
 * <P>
 * 此Activity包含2个子Fragment，
 * 通过导航按钮（两个RadioButton）和ViewPager切换。
 * 
 */
public class PartyActivity extends FragmentActivity {
	private ImageView backButton;
	private TextView titleView;
	private RadioGroup tabGroup;
	RadioButton firstTab;
	RadioButton secondTab;
	ViewPager viewPager;
	TextView firstTabLabel;
	TextView secondTabLabel;

	BadgeView firstBadge;
	BadgeView secondBadge;
	MessageDao unreadStore;
	
	ParticipantPartyFragment firstFragment;
	LaunchPartyFragment secondFragment;
	
	public static int partyFrom;
	public static String friendId; // 从邀请好友赴约过来的好友的Id
	
	private BroadcastReceiver updateReceiver = new PartyBroadcastReceiver(this);
	boolean hasPendingUpdate = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.party_activity);
		getApplication();
		
		PushAgent.getInstance(PartyActivity.this).onAppStart();
		unreadStore = MessageDao.getInstance(this, SmokeFireApplication.userAccount);

		backButton = (ImageView) findViewById(R.id.back_arrow);
		titleView = (TextView) findViewById(R.id.title);
		tabGroup = (RadioGroup) findViewById(R.id.party_tabs_group);
		secondTab = (RadioButton) findViewById(R.id.launch_party_tab);
		firstTab = (RadioButton) findViewById(R.id.nearly_party_tab);
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		firstTabLabel = (TextView) findViewById(R.id.tv_firstTab_label);
		secondTabLabel = (TextView) findViewById(R.id.tv_secondTab_label);

		List list = new ArrayList();
		firstFragment = new ParticipantPartyFragment();
		secondFragment = new LaunchPartyFragment();

		list.add(firstFragment);
		list.add(secondFragment);

		FragmentManager fm = this.getSupportFragmentManager();
		FragmentAdapter fragmentAdapter = new FragmentAdapter(fm, list);
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(new PartyActivityPageChangeListener(this, (byte) 0));
		viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);

		Intent it = getIntent();
		if (it != null) {
			partyFrom = it.getIntExtra("party_from", -1);

			switch (partyFrom) {
			case 10:
				firstTab.setBackgroundResource(R.drawable.shape_tv_blue_left);
				secondTab.setBackgroundResource(R.drawable.shape_tv_blue_right);
				titleView.setText(getString(R.string.my_friends_party));
				friendId = it.getStringExtra("friendId");
				break;
			case 11:
			case 12:
				firstTab.setBackgroundResource(R.drawable.shape_tv_orange_left);
				secondTab.setBackgroundResource(R.drawable.shape_tv_orange_right);
				titleView.setText(getString(R.string.invite_friend));
				friendId = it.getStringExtra("friendId");
				break;
			default:
				// 我的聚会：列出自己发起和参与的聚会
				friendId = SmokeFireApplication.userAccount;
				break;
			}
		}

		backButton.setOnClickListener(new PartyBackClickListener(this, (byte) 0));
		tabGroup.setOnCheckedChangeListener(new PartyTabCheckedListener(this, (byte) 0));
		
		int firstTabUnreadCount = (int) unreadStore
				.countUnreadSentByUserType15("0", SmokeFireApplication.userAccount);
		int firstTabTotalUnreadCount = (int) unreadStore
				.countUnreadSentByUserType4("0", SmokeFireApplication.userAccount) + firstTabUnreadCount;

		firstBadge = new BadgeView(PartyActivity.this);
		Log.i("klk", "尽快发来的就是=="
				+ firstTabUnreadCount);
		if (firstTabTotalUnreadCount > 0) {
			firstBadge.setVisibility(View.VISIBLE);
			firstTabLabel.setVisibility(View.VISIBLE);
			firstBadge.setTargetView(firstTabLabel);
			firstBadge.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			firstBadge.setText("+" + firstTabTotalUnreadCount);
			firstBadge.setTextSize(10);
		} else {
			firstBadge.setVisibility(View.GONE);
			firstTabLabel.setVisibility(View.GONE);
		}

		int secondTabTotalUnreadCount = (int) unreadStore
				.countUnreadNotFromUserType15("0", SmokeFireApplication.userAccount) + (int) unreadStore
				.countUnreadNotFromUserType4("0", SmokeFireApplication.userAccount);

		secondBadge = new BadgeView(PartyActivity.this);
		Log.i("klk", "尽快发来的就是=="
				+ firstTabUnreadCount);
		if (secondTabTotalUnreadCount > 0) {
			secondBadge.setVisibility(View.VISIBLE);
			secondTabLabel.setVisibility(View.VISIBLE);
			secondBadge.setTargetView(secondTabLabel);
			secondBadge.setBadgeGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			secondBadge.setText("+" + secondTabTotalUnreadCount);
			secondBadge.setTextSize(10);
		} else {
			secondBadge.setVisibility(View.GONE);
			secondTabLabel.setVisibility(View.GONE);
		}

		Logger.debug("PartyActivity", "nearly party registerBroadcast....");
		IntentFilter filter = new IntentFilter();
		filter.addAction("1032");
		filter.addAction("zongcount");
		filter.addAction("details_collect_success");
		filter.addAction("details_cancle_collect");
		filter.addAction("wocanyu");
		registerReceiver(updateReceiver, filter);		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.debug("PartyActivity", "nearly party unregisterBroadcast....");
		unregisterReceiver(updateReceiver);
	}

	/**
	 * <P>
	 * 显示赴约结果
	 * <P>
	 * 辅助方法。
	 */
	public final void showResultToast(String json) {
		String state = SmokeFireUtils.getState(json);
		String sets_if_sucess = SmokeFireUtils.getSetsIfSuccess(json);

		if (sets_if_sucess.equals("1")) {
			if (state.equals("1")) {
				Toast.makeText(PartyActivity.this, R.string.party_could_participate, Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(PartyActivity.this, R.string.sorry_m_late,
						Toast.LENGTH_SHORT).show();
			}
		} else if (sets_if_sucess.equals("2")) {
			if (state.equals("1")) {
				Toast.makeText(PartyActivity.this, R.string.total_person_not_enought,
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(PartyActivity.this, R.string.only_friend_communication_can_join,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
