/*
 * Lists the user's recent visitors, fifteen per page, in a pull-to-load list. requestVisitors
 * queues a TAP "32" request in the application's cached list. Each "1034" reply is parsed into the
 * current page, which is also appended to allVisitors. The empty-state layout appears only while
 * allVisitors holds nothing. Otherwise the page replaces or extends the adapter depending on
 * refreshMode. Closing the screen sends "hidden_recent_visitor_point" and clears the accumulated
 * list.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.RecordListAdapter;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class RecentVisitorActivity extends BroadcastActivity {
	private ImageView emptyIcon;
	XListView visitorList;
	private ImageView backButton;
	private TextView titleView;
	private RecordListAdapter visitorAdapter;
	private RelativeLayout emptyLayout;
	private List visitors = new ArrayList();
	/**
	 * Accumulates every page received while the screen lives. It only decides whether the list or
	 * the empty layout is shown.
	 */
	List allVisitors = new ArrayList();
	int pageIndex = 0;
	/**
	 * A value of 1 replaces the adapter items; 2 appends them.
	 */
	int refreshMode = 2;

	public RecentVisitorActivity() {
		super(new String[] { "1034" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_visitor);
		PushAgent.getInstance(this).onAppStart();
		this.emptyLayout = ((RelativeLayout) findViewById(R.id.rl_empty_message));
		this.emptyIcon = ((ImageView) findViewById(R.id.iv_empty_new_pic));
		this.backButton = ((ImageView) findViewById(R.id.iv_image_left));
		this.titleView = ((TextView) findViewById(R.id.tv_title));
		this.titleView.setText(getString(R.string.recet_visitor_middle_title));
		this.visitorList = ((XListView) findViewById(R.id.lv_visitor));
		this.visitorList.setSelector(R.drawable.search_item_selector);
		this.visitorList.setPullLoadEnable(true);
		this.visitorList.setXListViewListener(new RecentVisitorRefreshListener(this, (byte) 0));
		this.visitorList.setOnItemClickListener(new RecentVisitorItemClickListener(this, (byte) 0));
		// The adapter receives the initial list object. Later replies reassign visitors, so the
		// adapter changes only through setItems and addItems.
		this.visitorAdapter = new RecordListAdapter(this, this.visitors);
		this.visitorList.setAdapter(this.visitorAdapter);
		this.visitorList.startRefresh();
		this.emptyIcon.setOnClickListener(new RecentVisitorEditInfoListener(this));
		this.backButton.setOnClickListener(new RecentVisitorBackListener(this, (byte) 0));
	}

	// Queues a request for one page of 15 recent visitors.
	static void requestVisitors(RecentVisitorActivity activity, int page) {
		SmokeFireApplication application = (SmokeFireApplication) activity.getApplicationContext();
		// Page 2 gives begin "30" with count "15".
		String begin = String.valueOf(page * 15);
		Map params = new HashMap();
		params.put("TAP", "32");
		params.put("TUID", SmokeFireApplication.userAccount);
		params.put("TUITAG", SmokeFireApplication.loginToken);
		params.put("SBG", begin);
		params.put("SCT", "15");
		application.getCachedList().add(SmokeFireUtils.mapToJsonString(params));
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if ((intent != null) && (intent.getAction().equals("1034"))) {
			Logger.error("ParentActivity", "get_recently_visitor  ........ ");
			this.visitors = SmokeFireUtils.parseFriendsList(intent.getStringExtra("receive_json"));
			// The page is added before the emptiness check, so an empty later page keeps the list
			// visible when earlier pages had visitors.
			this.allVisitors.addAll(this.visitors);
			if ((this.allVisitors != null) && (this.allVisitors.size() != 0)
					&& (!this.allVisitors.equals(""))) {
				this.emptyLayout.setVisibility(View.GONE);
				if (this.refreshMode == 1) {
					if (this.visitors.size() == 0) {
						Toast.makeText(this, R.string.search_no_hint, Toast.LENGTH_LONG).show();
					}
					this.visitorAdapter.setItems(this.visitors);
					this.visitorList.stopRefresh();
				} else if (this.refreshMode == 2) {
					if (this.visitors.size() > 0) {
						this.visitorList.stopLoadMore();
						this.visitorAdapter.addItems(this.visitors);
					} else {
						// The "no results" toast is shown only when the very first page is empty;
						// later empty pages just stop loading more.
						if (this.pageIndex == 0) {
							Toast.makeText(this, R.string.search_no_hint, Toast.LENGTH_SHORT).show();
						}
						this.visitorList.stopLoadMoreNoData();
					}
				}
				this.visitorList.setVisibility(View.VISIBLE);
			} else {
				this.emptyLayout.setVisibility(View.VISIBLE);
				this.visitorList.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Sends the "hidden_recent_visitor_point" broadcast every time this screen is destroyed.
		sendBroadcast(new Intent("hidden_recent_visitor_point"));
		this.allVisitors.clear();
	}
}
