package com.brarovia.smokefire.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.BarListAdapter;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * Shows a paged bar list like HotBarFragment but requests it with a last argument of "1", and it
 * starts refreshing as soon as the view is built. NearlyBarRefreshListener sets mode and page
 * before calling loadPage, and replies arrive as "1014" broadcasts that NearlyBarReceiver filters
 * for "1" before calling showResults. The host activity must implement BarActionListener, and the
 * receiver registered in onCreateView is unregistered in onDestroy.
 */
public final class NearlyBarFragment extends Fragment {

	XListView listView = null;
	/**
	 * Zero-based page counter kept by NearlyBarRefreshListener: reset on refresh, incremented
	 * before each load-more request.
	 */
	int page = 0;
	/**
	 * 1 replaces the rows, 2 appends; the default 2 applies until a gesture sets it.
	 */
	int mode = 2;
	String keyword;
	private View rootView;
	private BarListAdapter adapter;
	private BarActionListener callback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.bar_or_new_item, null);

		listView = (XListView) rootView.findViewById(R.id.list_view);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new NearlyBarRefreshListener(this));

		ArrayList partyList = new ArrayList();
		adapter = new BarListAdapter(getActivity(), partyList);
		// callback was set in onAttach, which runs before onCreateView.
		adapter.setActionListener(callback);
		listView.setAdapter(adapter);
		// Puts the list into its refresh state right away; HotBarFragment does not do this.
		listView.startRefresh();

		// Register notification receiver
		Logger.debug("BarNearlyFragment", "nearly party registerBroadcast....");
		IntentFilter filter = new IntentFilter();
		filter.addAction("1014");
		// Registered on the activity and must be balanced by onDestroy's unregisterReceiver.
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

	// receiver
	private BroadcastReceiver receiver = new NearlyBarReceiver(this);

	public final void loadPage(int pageNumber, String keyword) {
		// For example, page 3 gives start position 15 with count "5".
		int pos = pageNumber * 5;
		
		SmokeFireApplication app = (SmokeFireApplication) getActivity()
				.getApplicationContext();

		// The result arrives later as a "1014" broadcast whose selo is "1".
		SmokeFireUtils.sendSeloRequest(app, pos + "", "5", 
				keyword,"1");
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/** Switches to search mode with the keyword, so the next reply replaces the rows. */
	public final void search(String keyword) {
		setMode(1);
		setKeyword(keyword);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug("BarNearlyFragment", "nearly party unregisterBroadcast....");
		getActivity().unregisterReceiver(receiver);
	}

	public final void showResults(List data) {
		if (mode == 1) { // onRefresh
			// An empty refresh shows a toast and still clears the rows through setData.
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
				// Reachable only when a mode-2 reply arrives while page is still 0, because load
				// more increments page first.
				if (page == 0) {
					Toast.makeText(getActivity(), R.string.tip_no_more_data,
							Toast.LENGTH_SHORT).show();
				}

				listView.stopLoadMoreNoData();
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the activity does not implement BarActionListener.
		callback = (BarActionListener) activity;
	}

}
