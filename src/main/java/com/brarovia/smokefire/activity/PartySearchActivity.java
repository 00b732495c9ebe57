/*
 * Searches parties by keyword and shows them in a pull-to-load list, five per page. On create it
 * queues one party request (TAP "5") in the application's cached list and opens the keyboard.
 * loadPage sends a nearby-party query for one page and counts the requests still outstanding.
 * Replies come as "1005" broadcasts. When oset is "1", the adapter is refilled outright.
 * Otherwise, while loading is active, only the reply that settles the last outstanding request is
 * applied, replacing or appending items according to refreshMode.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.CardListAdapter;
import com.brarovia.smokefire.constant.Constants;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class PartySearchActivity extends BroadcastActivity {
	EditText searchEdit;
	ImageView searchButton;
	ImageView backButton;
	RelativeLayout emptyLayout;
	RelativeLayout loadingLayout;
	XListView listView;
	private CardListAdapter adapter;
	/**
	 * Used only to tell the first page apart, so the "no results" toast appears when page 0 comes
	 * back empty.
	 */
	int pageIndex = 0;
	int[] pageOffsets;
	private String filterLabel = "";
	private String filterRegion = "";
	private String filterSort = "";
	private String filterScope = "";
	/**
	 * A value of 1 means refresh (replace items and stop the refresh spinner); 2 means load more
	 * (append items or mark no more data).
	 */
	int refreshMode = 2;
	private boolean loadingMore;
	/**
	 * Incremented by each loadPage call. Only the reply that brings it to zero is applied, so
	 * replies to earlier overlapping searches are discarded.
	 */
	private int pendingRequests;
	Context context = this;
	private List partyList = new ArrayList();

	public PartySearchActivity() {
		super(new String[] { "1005", "refresh_nearly_party" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		PushAgent.getInstance(this).onAppStart();
		Log.i("db", "1");
		this.searchEdit = ((EditText) findViewById(R.id.et_search_keyword));
		this.emptyLayout = ((RelativeLayout) findViewById(R.id.rl_empty_hint));
		this.backButton = ((ImageView) findViewById(R.id.iv_image_left));
		this.searchButton = ((ImageView) findViewById(R.id.iv_speaker));
		this.loadingLayout = ((RelativeLayout) findViewById(R.id.rl_loading));
		this.listView = ((XListView) findViewById(R.id.lv_search));
		this.listView.setSelector(R.drawable.search_item_selector);
		this.listView.setSelector(R.drawable.search_item_selector);
		this.listView.setPullLoadEnable(true);
		this.listView.setXListViewListener(new PartySearchRefreshListener(this, (byte) 0));
		this.listView.setPullRefreshEnable(false);
		this.adapter = new CardListAdapter(this.context);
		// The adapter starts on the empty partyList; later replies swap or extend its items
		// through the adapter methods.
		this.adapter.setItems(this.partyList);
		this.listView.setAdapter(this.adapter);
		this.searchEdit.setOnClickListener(new PartySearchClickListener(this));
		this.searchEdit.addTextChangedListener(new PartySearchTextWatcher(this));
		requestPartyList();
		UiUtils.showKeyboardDelayed(this.context, this.searchEdit);
		this.backButton.setOnClickListener(new PartySearchToolbarListener(this, (byte) 0));
		this.searchButton.setOnClickListener(new PartySearchToolbarListener(this, (byte) 0));
		this.listView.setOnItemClickListener(new PartySearchItemClickListener(this, (byte) 0));
		Log.i("db", "2");
	}

	final void requestPartyList() {
		SmokeFireApplication application = (SmokeFireApplication) getApplicationContext();
		Log.i("db", "8");
		Map params = new HashMap();
		params.put("TAP", "5");
		params.put("TUID", SmokeFireApplication.userAccount);
		params.put("TUITAG", SmokeFireApplication.loginToken);
		params.put(Constants.marker, "1");
		params.put("SBG", "1");
		params.put("SCT", "1");
		// The request is not sent here but added as a JSON string to the application's cached
		// list.
		application.getCachedList().add(SmokeFireUtils.mapToJsonString(params));
		Log.i("db", "9");
	}

	public final void loadPage(int page, String keyword) {
		this.loadingMore = true;
		this.pendingRequests++;
		// The offset is five times the page number and the count is always five, so page 2 asks
		// for items starting at "10". Filters that are not set go as empty strings.
		SmokeFireUtils.sendNearlyParty((SmokeFireApplication) this.context.getApplicationContext(), String.valueOf(5 * page),
				String.valueOf(5), this.filterLabel, this.filterRegion, this.filterSort, this.filterScope, "", "", keyword, "");
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String json = intent.getStringExtra("receive_json");
			String state = SmokeFireUtils.getState(json);
			String oset = SmokeFireUtils.getOset(json);
			Log.i("db", "oest=" + oset);
			if (action.equals("1005")) {
				Log.i("", "json=======" + json);
				if (state.equals("1")) {
					List parties = SmokeFireUtils.parsePartyList(json);
					// An oset of "1" bypasses the pending-request and loading checks and replaces
					// the list directly.
					if (oset.equals("1")) {
						Log.i("db", "oest=1");
						this.adapter.setItems(parties);
						this.adapter.notifyDataSetChanged();
					} else if ((TextUtils.isEmpty(SmokeFireUtils.getTupt(json))) && (this.loadingMore)
							&& (--this.pendingRequests <= 0)) {
						// Clamped back to zero in case the decrement went below it.
						this.pendingRequests = 0;
						this.loadingMore = false;
						Logger.debug("ParentActivity", "party onReceive ..... " + json);
						if (parties != null) {
							if (this.refreshMode == 1) {
								if (parties.size() == 0) {
									Toast.makeText(this.context, R.string.search_no_hint, Toast.LENGTH_LONG).show();
								}
								this.adapter.replaceItems(parties);
								this.listView.stopRefresh();
							} else if (this.refreshMode == 2) {
								if (parties.size() > 0) {
									this.listView.stopLoadMore();
									this.adapter.appendItems(parties);
								} else {
									if (this.pageIndex == 0) {
										Toast.makeText(this.context, R.string.search_no_hint, Toast.LENGTH_SHORT).show();
									}
									this.listView.stopLoadMoreNoData();
								}
							}
						}
					}
				}
			}
		}
	}
}
