/*
 * Runs a bar picker that lists search results from broadcasts whose action is "1014" and opens
 * with the keyboard shown. A reply replaces the rows when pageOffset is 0 and is appended
 * otherwise. Load-more works only once keyword is set, and it moves the offset forward by 15.
 * Choosing a bar returns its address, id and name to the caller under result code 250, then the
 * screen closes.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.NearbyPeopleAdapter;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

public class Bar_Seach_Activity extends BroadcastActivity implements
		OnItemClickListener, IXListViewListener {

	private XListView listView;
	NearbyPeopleAdapter adapter;
	ImageView backButton, clearButton;
	EditText searchEdit;
	RelativeLayout backLayout;
	private List searchResults = new ArrayList();
	/**
	 * Load-more refuses to send a request while this is null.
	 */
	String keyword;
	List allBars = new ArrayList();
	int[] barIds;
	/**
	 * Offset of the next page: 0 for the first results, then 15, 30 and so on after each
	 * load-more.
	 */
	int pageOffset = 0;
	private Context context = this;

	public Bar_Seach_Activity() {
		super(new String[]{"1014"});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bar_search);
		// Umeng push library start-up call made when the screen opens.
		PushAgent.getInstance(this).onAppStart();
		listView = (XListView) findViewById(R.id.list_view);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(false);
		// Unlike the other search screens, load-more is on from the start; the keyword guard in
		// onLoadMore covers the case where no search has run yet.
		listView.setPullLoadEnable(true);
		backButton = (ImageView) findViewById(R.id.back_button);
		clearButton = (ImageView) findViewById(R.id.searchList_clear);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		
		searchEdit = (EditText) findViewById(R.id.searchList_search);
		searchEdit.setOnClickListener(new BarSearchPickClickListener(this));
		backButton.setOnClickListener(new BarSearchClickListener(this));
		clearButton.setOnClickListener(new BarSearchClickListener(this));
		searchEdit.addTextChangedListener(new BarSearchTextWatcher(this));
	adapter = new NearbyPeopleAdapter(this);
	// The adapter starts with the empty searchResults list, so the list stays blank until the
	// first reply.
	adapter.addItems(searchResults);
	listView.setAdapter(adapter);
		// Opens the soft keyboard on the search field with a delay, after the layout is in place.
		UiUtils.showKeyboardDelayed(context,searchEdit);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String json = intent
					.getStringExtra("receive_json");
			Log.i("db", "josn====" + json);
			if (action.equals("1014")) {
				// Each reply is parsed into a new list; whether it replaces or extends the rows
				// depends only on pageOffset.
				searchResults = SmokeFireUtils
						.parseBannerList(json);
				Log.i("db", "String字符串：" + searchResults.toString());
					// A reply to a search (offset 0) replaces the rows; a reply to load-more
					// (offset 15, 30, ...) is appended to them.
					if (pageOffset == 0)
						adapter.setItems(searchResults);
					else
						adapter.addItems(searchResults);
					adapter.notifyDataSetChanged();
					listView.stopRefresh();
					listView.stopLoadMore();

			}
		}
	}

	@Override
	public void onItemClick(PLA_AdapterView parent, View view, int position) {
		// Each row is expected to hold a BarInfo.
		BarInfo barInfo = (BarInfo)parent.getItemAtPosition(position);
		Intent intent = new Intent();
        intent.putExtra("address", barInfo.getBarAddress());
        intent.putExtra("TBID", barInfo.getBarId());
        intent.putExtra("JIUBA", barInfo.getBarName());
        // The caller reads the extras "address", "TBID" and "JIUBA" from a result with code 250.
        setResult(250, intent);
        Logger.debug("ParentActivity", "onSelectfinish1 ..... ");
		this.finish();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (keyword == null) {
			// Stopping here resets the list footer even though no request was sent.
			listView.stopLoadMore();
			return;
		}
		// Example: after two load-mores the request asks for 15 rows starting at offset 30.
		pageOffset += 15;
			SmokeFireUtils.sendSeloRequest(
					((SmokeFireApplication) getApplicationContext()), new StringBuilder(
							String.valueOf(pageOffset)).toString(), "15", keyword.toString(), "1");
	}
}
