/*
 * Nearby-people screen that hosts a NearlyPeopleLayout and adds a filter button and a refresh bar
 * around it. Creating the view registers the layout's broadcast receiver, and onDestroy
 * unregisters it; a small state value keeps either step from running twice. The filter button
 * opens FilterPeopleDialog, and the choice comes back through SexSelectListener. Latitude,
 * longitude and keyword are package fields that NearlyLocationListener reads and writes. Page
 * start and end are reported to MobclickAgent on resume and pause.
 */
package com.brarovia.smokefire.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.dialog.FilterPeopleDialog;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.view.NearlyPeopleLayout;

public final class NearlyPeopleFragment extends Fragment implements OnClickListener {
	
	
	private View rootView;
	
	NearlyPeopleLayout peopleLayout;
	
	private ImageView filterButton;

	/**
	 * Decimal strings written by NearlyLocationListener on each location fix; null until the first
	 * fix arrives.
	 */
	String latitude, longitude;
	
	/**
	 * Registration state: 1 while registering, 2 registered, 3 while unregistering, 4
	 * unregistered. It starts at 4, so an unregister before any register does nothing.
	 */
	private int registerState = 4;
	
	private RelativeLayout refreshLayout;
	
	/**
	 * Starts empty and is passed with every location-driven people request.
	 */
	String keyword = "";
	
	/**
	 * Time of the last refresh-bar tap that came more than two seconds after the one before. Its
	 * start value of 0 makes the very first tap always be recorded rather than scroll.
	 */
	private long lastClickTime = 0;
	
	// Never assigned here; read by NearlyLocationListener
	SettingsStore settingsStore;
	
	public NearlyPeopleFragment() {
		// The listener is created but not kept or registered
		new NearlyLocationListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		
		rootView = inflater.inflate(R.layout.nearly_people, null);
		
		
		Logger.error("NearlyFragment", "onCreateView NearlyPeopleFragment ..... ");

				
		filterButton = (ImageView) rootView.findViewById(R.id.filterButton);
		
		peopleLayout = (NearlyPeopleLayout) rootView.findViewById(R.id.nearly_people_layout);
		
		refreshLayout = (RelativeLayout) rootView.findViewById(R.id.refresh_layout);
						
		// Runs only after peopleLayout has been looked up, because register() calls into it.
		register();
		
		filterButton.setOnClickListener(this);
		
		refreshLayout.setOnClickListener(this);
		
		return rootView;
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}


	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	/**
	 * Sets state 1 before the layout call and 2 after it. Both values make later calls return at
	 * once, so the layout's receiver is registered at most once until unregister() brings the
	 * state back to 4.
	 */
	private synchronized void register() {
		
		if (registerState == 1 || registerState == 2) {
			return;
		}
		
		// register BroadcastReceiver
		registerState = 1;
		
		peopleLayout.registerBroadcast();
		
		registerState = 2;
	}

	/**
	 * Mirror of register(): values 3 and 4 return at once, so the layout's broadcast is
	 * unregistered only when the state is 1 or 2.
	 */
	private synchronized void unregister() {
		
		Logger.verbose("NearlyFragment", "whb unRegister() ##mHaveRegister = " + registerState);
		
		if (registerState == 4 || registerState == 3) {
			return;
		}
		
		registerState = 3;
		
		peopleLayout.unregisterBroadcast();
		
		registerState = 4;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
				
		unregister();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filterButton:
			MobclickAgent.onEvent(getActivity(), "btn_nearbyPeopleVC_sel");
			FilterPeopleDialog dialog = new FilterPeopleDialog(getActivity());			 
			dialog.setListener(new SexSelectListener(this));
			dialog.show();
			break;
		case R.id.refresh_layout:
			// A tap more than 2000 ms after the recorded time only records its own time; a tap
			// inside that window scrolls the list to the top. Example: taps at 0 s and 1.5 s
			// scroll, while taps at 0 s and 3 s do not.
			if (System.currentTimeMillis() - lastClickTime > 2 * 1000) {
				lastClickTime = System.currentTimeMillis();				
			} else {
				if (peopleLayout != null) {
					peopleLayout.scrollToTop();
				}
			}
			break;

		default:
			break;
		}

	}

}
