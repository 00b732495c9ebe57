/*
 * Fragment for the nearby-parties tab. onCreateView inflates the layout, registers the party
 * layout's broadcasts, and wires the click handlers. The handlers open the filter dialog, open the
 * launch-party screen, dismiss a tip shown on first visit, and scroll the list to the top on a
 * double tap of the title bar. registerState guards register and unregister so each runs once per
 * cycle. onDestroy undoes the register done in onCreateView.
 */
package com.brarovia.smokefire.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.LaunchPartyFirst;
import com.brarovia.smokefire.dialog.FilterPartyDialog;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.view.NearlyPartyLayout;

public final class NearlyFragment extends Fragment implements View.OnClickListener{
	private ImageView avatarImage,tipImage;
	NearlyPartyLayout partyLayout;
	private TextView launchText;
	private View rootView;
	private SettingsStore preferences;
	private View tipLayout;
	/**
	 * Values used: 1 while registering, 2 once registered, 3 while unregistering, 4 once
	 * unregistered. It starts at 4 so the first register call goes through.
	 */
	private int registerState = 4;
	/**
	 * This field is package-visible because SearchClickListener changes its input type.
	 */
	TextView searchBox;
	private RelativeLayout refreshLayout;
	private long lastClickTime = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_party, null);
		Logger.error("NearlyFragment", "onCreateView NearlyPeopleFragment ..... ");
		avatarImage = (ImageView)rootView.findViewById(R.id.image);
		launchText = (TextView)rootView.findViewById(R.id.launch);
		partyLayout = (NearlyPartyLayout) rootView.findViewById(R.id.party_layout);
		tipLayout = rootView.findViewById(R.id.layout_tip);
		tipImage = (ImageView)rootView.findViewById(R.id.tip);
		preferences = SettingsStore.getInstance(getActivity());
		refreshLayout = (RelativeLayout)rootView.findViewById(R.id.layout_title);
		
		getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// Register runs before the click handlers are set. It is guarded, so calling onCreateView
		// again does not register the broadcasts twice.
		register();
		avatarImage.setOnClickListener(this);
		launchText.setOnClickListener(this);
		tipLayout.setOnClickListener(this);
		tipImage.setOnClickListener(this);
		
		refreshLayout.setOnClickListener(this);
		// The tip stays visible on each visit until a tap stores 1 under this key.
		if(preferences.getInt2("is_frist_in_nearly_party", 0) == 0) {
			tipLayout.setVisibility(View.VISIBLE);
			tipImage.setVisibility(View.VISIBLE);
		}
		// The search box sits inside the party layout, not directly in rootView.
		searchBox = (TextView)partyLayout.findViewById(R.id.edit_text);
		searchBox.setOnClickListener(new SearchClickListener(this));
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
	
	private synchronized void register() {
		// The state is set to 1 before the call and to 2 after it, so a second call during or
		// after registration returns early.
		if (registerState == 1 || registerState == 2) {
			return;
		}
		registerState = 1;
		partyLayout.registerBroadcast();
		registerState = 2;
	}

	private synchronized void unregister() {
		Logger.verbose("NearlyFragment", "whb unRegister() ##mHaveRegister = " + registerState);
		// Unregister is skipped unless registration was attempted, so an onDestroy without a
		// register does nothing.
		if (registerState == 4 || registerState == 3) {
			return;
		}
		registerState = 3;
		partyLayout.unregisterBroadcast();
		registerState = 4;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregister();
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		
		case R.id.image:
			MobclickAgent.onEvent(getActivity(), "btn_nearbyPartyVC_sel");
			FilterPartyDialog filterDialog = new FilterPartyDialog(getActivity());
			filterDialog.setListener(new NearlyFilterCallback(this));
			filterDialog.show();
			break;
		case R.id.launch:
			Intent intent = new Intent(getActivity(), LaunchPartyFirst.class);
			startActivity(intent);
			break;
		case R.id.layout_tip:
		case R.id.tip:
			// The flag is saved before the views are hidden, so the tip stays off on later visits.
			preferences.putInt("is_frist_in_nearly_party", 1);
			if (tipLayout.getVisibility() == View.VISIBLE) {
				tipLayout.setVisibility(View.GONE);
			}
			if (tipImage.getVisibility() == View.VISIBLE) {
				tipImage.setVisibility(View.GONE);
			}
			break;
		case R.id.layout_title:
			// The first tap only records the time. For example, a tap at 10000 ms with
			// lastClickTime at 0 records 10000, and a tap at 11500 ms is within 2000 ms, so the
			// list scrolls to the top. The time is not updated when the list scrolls, so a third
			// tap at 11900 also scrolls.
			if(System.currentTimeMillis() - lastClickTime > 2000){
				lastClickTime = System.currentTimeMillis();
				break;
			} else {
				if(partyLayout != null) {
					partyLayout.scrollToTop();
				}
			}
			break;
		}
	}
}
