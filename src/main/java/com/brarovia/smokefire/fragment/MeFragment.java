/*
 * Builds the Me page from fragment_me and sends each listed row to its own screen. While the view
 * exists, a receiver for the "1023" broadcast keeps the latest own-profile reply in me. onResume
 * asks the server again and refills the name and avatar from SettingsStore, and onClick passes me
 * along once it has arrived. Until the first reply comes, a clicked screen opens without the
 * profile extras.
 */
package com.brarovia.smokefire.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.EditInfoActivity;
import com.brarovia.smokefire.activity.MyCollectActivity;
import com.brarovia.smokefire.activity.MyFriendsActivity;
import com.brarovia.smokefire.activity.MyQRCodeActivity;
import com.brarovia.smokefire.activity.PartyActivity;
import com.brarovia.smokefire.activity.RecentVisitorActivity;
import com.brarovia.smokefire.activity.SettingActivity;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.ImageUtils;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我：自己的头像和昵称，以及个人资料、我的聚会、好友、收藏、最近访客、二维码和设置的入口。
 * 每次显示时取自己的资料（21 -> 1023），交给二维码页（my_all_info）和设置页（me_Info_all）。
 */
public class MeFragment extends Fragment implements View.OnClickListener {

	private static final String IMAGE_URL = "http://203.0.113.1:8080/DayNight/GetImage?path=";
	/**
	 * ENTRIES and SCREENS are read in step: the row at index i opens the screen at the same index,
	 * so both arrays need the same length and order.
	 */
	private static final int[] ENTRIES = { R.id.rl_account_info_row, R.id.rl_groups,
			R.id.rl_info_friend, R.id.rl_metric, R.id.rl_info_chat, R.id.rl_contact_info_row,
			R.id.rl_profile_setting_row };
	private static final Class<?>[] SCREENS = { EditInfoActivity.class, PartyActivity.class,
			MyFriendsActivity.class, MyCollectActivity.class, RecentVisitorActivity.class,
			MyQRCodeActivity.class, SettingActivity.class };

	private View root;
	private ProductBean me;
	private final BroadcastReceiver ownInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			ProductBean info = SmokeFireUtils.parseReceiverInfo(intent.getStringExtra("receive_json"));
			// Only a reply with state "1" for the signed-in account is kept; any other reply
			// leaves me as it was.
			if (info != null && "1".equals(info.getState())
					&& info.getDescription().equals(SmokeFireApplication.userAccount)) {
				me = info;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_me, container, false);
		for (int id : ENTRIES) {
			root.findViewById(id).setOnClickListener(this);
		}
		// Registering here and unregistering in onDestroyView ties the receiver to the view, so
		// replies that arrive while no view exists are missed.
		getActivity().registerReceiver(ownInfoReceiver, new IntentFilter("1023"));
		return root;
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(ownInfoReceiver);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		SmokeFireUtils.sendFriendRequest((SmokeFireApplication) getActivity().getApplicationContext(),
				SmokeFireApplication.userAccount);
		SettingsStore prefs = SettingsStore.getInstance(getActivity());
		((TextView) root.findViewById(R.id.nick_name_text)).setText(prefs.getString2("nick_name", ""));
		String head = prefs.getString2("head_icon", "");
		// With no stored head icon, the avatar keeps whatever the layout shows.
		if (head.length() > 0) {
			ImageUtils.initImageLoader(getActivity());
			ImageLoader.getInstance().displayImage(IMAGE_URL + head,
					(ImageView) root.findViewById(R.id.account_info_avatar));
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < ENTRIES.length; i++) {
			if (ENTRIES[i] == v.getId()) {
				Intent intent = new Intent(getActivity(), SCREENS[i]);
				// The profile goes on the intent of every entry under both names, whichever screen
				// is opened.
				if (me != null) {
					intent.putExtra("my_all_info", me);
					intent.putExtra("me_Info_all", me);
				}
				startActivity(intent);
				// The first matching id ends the search; a view whose id is not listed does
				// nothing.
				return;
			}
		}
	}
}
