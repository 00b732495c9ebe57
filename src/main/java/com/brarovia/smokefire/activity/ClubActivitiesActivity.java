/*
 * Shows the club's parties in a pull-to-refresh, load-more list and reports the result of praise
 * and cancel-praise requests. onCreate wires the XListView to a PartyAdapter that starts empty,
 * then starts a refresh. loadPage builds one 20-item page request and queues it as JSON on the
 * application's cached list instead of sending it directly. Replies come back later through
 * onServerResponse, keyed by action string, and loadMode decides whether a list reply replaces the
 * adapter's contents or is appended to them.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BaseActivity;
import com.brarovia.smokefire.adapter.PartyAdapter;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class ClubActivitiesActivity extends BaseActivity {
	
	private TextView titleView;
	private ImageView backButton;
	private PartyAdapter adapter;

	XListView listView;
	/**
	 * Mode 1 replaces the adapter data and ends a refresh; mode 2 appends and ends a load-more. It
	 * starts at 2, so a first reply is treated as an append until something sets it to 1.
	 */
	int loadMode = 2;
	/**
	 * Read only when a load-more returns nothing: 0 picks the "no activities" toast, any other
	 * value picks the "no more activities" toast.
	 */
	int loadCount = 0;

	public ClubActivitiesActivity() {

		// These are the two action strings that onServerResponse branches on.
		super(new String[] { "1042", "1051" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_club_activities);

		backButton = (ImageView) findViewById(R.id.button_back);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText(getString(R.string.club_activities));

		listView = (XListView) findViewById(R.id.listview_activity_list);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new ListLoadListener(this, (byte) 0));
		listView.setCacheColorHint(0);
		listView.setPullRefreshEnable(true);
		List parties = new ArrayList();
		adapter = new PartyAdapter(this, parties, 11);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(0);
		listView.startRefresh();

		backButton.setOnClickListener(new BackClickListener(this, (byte) 0));
	}

	public final void loadPage(int page) {

		SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();

		// The offset is page times the SCT page size of 20, so page 2 asks for items starting at
		// index 40.
		int lastIndex = page * 20;
		String lastUUID = "";
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("TAP", "40");
		params.put("TUID", SmokeFireApplication.userAccount);
		params.put("TUITAG", SmokeFireApplication.loginToken);
		params.put("SBG", new StringBuilder(String.valueOf(lastIndex)).toString());
		params.put("SCT", "20");
		if (!TextUtils.isEmpty(lastUUID)) {
			params.put("TBarID", lastUUID);
		}
		params.put("SELO", "1");
		// The request is queued on the application's list rather than sent here, and its reply
		// arrives asynchronously as action 1042.
		app.getCachedList().add(SmokeFireUtils.mapToJsonString(params));
	}

	@Override
	public final void onServerResponse(Intent intent) {

		if (intent != null) {

			String action = intent.getAction();
			String response = intent.getStringExtra("receive_json");

			if (action.equals("1042")) {

				List list = SmokeFireUtils.parsePartyList(response);
				// If parsing yields null, the reply is dropped and neither the refresh nor the
				// load-more indicator is stopped.
				if (list != null) {
					if (loadMode == 1) {
						if (list.size() == 0) {
							Toast.makeText(this, R.string.no_activities_hint, Toast.LENGTH_LONG).show();
						}
						adapter.setData(list);
						listView.stopRefresh();
					} else if (loadMode == 2) {
						// On an empty append, stopLoadMoreNoData is called instead of
						// stopLoadMore, and the toast wording depends on loadCount.
						if (list.size() > 0) {
							listView.stopLoadMore();
							adapter.addData(list);
						} else {
							if (loadCount == 0) {
								Toast.makeText(this, R.string.no_activities_hint, Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(this, R.string.no_more_activities_hint, Toast.LENGTH_SHORT).show();
							}
							listView.stopLoadMoreNoData();
						}
					}
				}
			} else if (action.equals("1051")) {

				// For 1051 the sets field tells the two requests apart (1 is praise, 2 is cancel
				// praise), and a state of 1 means success; any other sets value shows nothing.
				String result = SmokeFireUtils.getState(response);
				String msgType = SmokeFireUtils.getSets(response);
				if (msgType.equals("1")) {
					if (result.equals("1")) {
						Toast.makeText(this, R.string.praise_success_hint, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, R.string.praise_failure_hint, Toast.LENGTH_SHORT).show();
					}
				} else if (msgType.equals("2")) {
					if (result.equals("1")) {
						Toast.makeText(this, R.string.cancel_praise_success_hint, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, R.string.cancel_praise_failure_hint, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
}
