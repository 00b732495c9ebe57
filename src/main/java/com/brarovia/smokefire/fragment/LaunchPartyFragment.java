/*
 * Lists parties in pages of five, requested through sendNearlyParty with PartyActivity.friendId
 * and the argument "3". Replies arrive as "1005" broadcasts that LaunchPartyReceiver handles; it
 * also reacts to "refresh_nearly_party", "liuyan" and "baoming". LaunchPartyRefreshListener sets
 * mode and page, and showResults uses mode to replace (1) or append (2) the rows.
 * PartyItemClickListener2 reads dbHelper, app and adapter from this fragment when a row is tapped,
 * and the add button opens LaunchPartyFirst through LaunchPartyFirstClickListener. The receiver is
 * registered in onCreateView and unregistered in onDestroy.
 */
package com.brarovia.smokefire.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.PartyAdapter;
import com.brarovia.smokefire.activity.PartyActivity;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public final class LaunchPartyFragment extends Fragment {

	XListView listView = null;
	int page = 0;
	/**
	 * This list is handed to the adapter; the receiver later reassigns the field, which does not
	 * change the list the adapter already holds.
	 */
	List partyList = new ArrayList();
	/**
	 * Same meaning as in the bar fragments: 1 replaces the rows, 2 appends them, and the default
	 * is 2.
	 */
	int mode = 2;
	PartyAdapter adapter;
	private View rootView;
	private ImageView addButton;
	RelativeLayout emptyView;
	/**
	 * Used only by PartyItemClickListener2 to read and mark unread message ids.
	 */
	MessageDao dbHelper;
	SmokeFireApplication app;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.party_main_content, null);

		app = (SmokeFireApplication) getActivity().getApplication();
		// Bound to the account that is current when the view is created.
		dbHelper = MessageDao.getInstance(getActivity(),
				SmokeFireApplication.userAccount);

		listView = (XListView) rootView.findViewById(R.id.party_list_view);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new LaunchPartyRefreshListener(this));
		listView.setOnItemClickListener(new PartyItemClickListener2(this));

		SettingsStore.getInstance(getActivity());
		emptyView = (RelativeLayout) rootView.findViewById(R.id.empty_view);
		addButton = (ImageView) rootView.findViewById(R.id.add_my_party_address);
		addButton.setOnClickListener(new LaunchPartyFirstClickListener(this));
		adapter = new PartyAdapter(getActivity(), partyList, 105);

		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setSelector(R.drawable.sh_list_item);
		// Register notification receiver
		Logger.debug("LaunchPartyFragment", "nearly party registerBroadcast....");
		IntentFilter filter = new IntentFilter();
		filter.addAction("1005");
		filter.addAction("refresh_nearly_party");
		filter.addAction("zongcount");
		filter.addAction("liuyan");
		filter.addAction("baoming");
		getActivity().registerReceiver(receiver, filter);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	public void refreshList() {
		// Guarded because this can be called before onCreateView has created the list.
		if (listView != null) {
			listView.startRefresh();
		}
	}

	// receiver
	private BroadcastReceiver receiver = new LaunchPartyReceiver(this);

	public final void loadPage(int pageNumber, String keyword) {
		// Offset equals page × 5; for example, page 1 gives start position 5.
		int pos = pageNumber * 5;
		SmokeFireApplication app = (SmokeFireApplication) getActivity()
				.getApplicationContext();
		// The reply returns as a "1005" broadcast whose tupt is "3".
		SmokeFireUtils.sendNearlyParty(app, pos + "", "5", "", "", "", "",
				PartyActivity.friendId, "3", keyword, "");
	}

	public final PartyAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug("LaunchPartyFragment",
				"nearly party unregisterBroadcast....");
		getActivity().unregisterReceiver(receiver);
	}

	/**
	 * Replaces or appends according to mode; the empty versus non-empty view is switched earlier,
	 * in LaunchPartyReceiver.
	 */
	public final void showResults(List data) {
		if (mode == 1) { // onRefresh
			if (data.size() == 0) {
				Toast.makeText(getActivity(),
						R.string.tip_no_more_data, Toast.LENGTH_LONG)
						.show();
			}

			adapter.setData(data);
			listView.stopRefresh();
		} else if (mode == 2) { // onLoadMore
			if (data.size() > 0) {
				listView.stopLoadMore();
				adapter.addData(data);
			} else {
				// As in the bar fragments, page is at least 1 on a load-more reply, so this toast
				// shows only for a mode-2 reply while page is 0.
				if (page == 0) {
					Toast.makeText(getActivity(), R.string.tip_no_more_data,
							Toast.LENGTH_SHORT).show();
				}

				listView.stopLoadMoreNoData();
			}
		}
	}

}
