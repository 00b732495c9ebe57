/*
 * Runs a group search screen that lists groups from broadcasts whose action is "1036". On creation
 * the loading view is shown and a filter request with set "4" is sent. A reply with set "4"
 * replaces the list with the parsed groups. A reply with set "3" is a search page: it is added to
 * allGroups and appended, unless its gc value is "0", which shows the empty view. Load-more adds
 * 10 to the offset and sends another set "3" search with keyword. Tapping a group opens
 * GroupDetailsActivity.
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
import android.widget.TextView;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ContactAdapter;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

public class Add_GroupActivity extends BroadcastActivity implements
		OnItemClickListener, IXListViewListener {
	private RelativeLayout emptyLayout;
	List groupList = new ArrayList();
	ContactAdapter adapter;
	XListView listView;
	RelativeLayout loadingLayout, backLayout, footerLayout, searchLayout;
	TextView titleText, statusText;
	ImageView backButton, clearButton, loadingImage;
	EditText searchEdit;
	String keyword;
	private List newGroups = new ArrayList();
	/**
	 * Gathers every set "3" page that arrives and is cleared in onDestroy.
	 */
	private List allGroups = new ArrayList();
	int[] groupIds;
	/**
	 * Offset of the next search page, raised by 10 for each load-more: 10, 20, 30.
	 */
	int pageOffset = 0;
	Context context = this;

	public Add_GroupActivity() {
		super(new String[]{"1036"});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_group_layout);

		searchEdit = (EditText) findViewById(R.id.searchList_search);
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		titleText = (TextView) findViewById(R.id.head_title);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backButton = (ImageView) findViewById(R.id.back_button);
		clearButton = (ImageView) findViewById(R.id.searchList_clear);
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		statusText = (TextView) findViewById(R.id.empty_textview);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		listView = (XListView) findViewById(R.id.list_view);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);
		adapter = new ContactAdapter(context);
		adapter.setItems(groupList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The loading view stays visible until a set "3" or set "4" reply hides it.
		loadingLayout.setVisibility(View.VISIBLE);
		searchEdit.setOnEditorActionListener(new AddGroupEditorActionListener(this));
		searchEdit.setOnClickListener(new AddGroupSearchClickListener(this));
		searchEdit.addTextChangedListener(new AddGroupInputWatcher(this));
		searchLayout.setOnClickListener(new AddGroupRefreshClickListener(this));
		// The "4" here is the set value that onBroadcast treats as the initial list, so this reply
		// replaces the rows.
		SmokeFireUtils.sendSearchFilter((SmokeFireApplication) getApplicationContext(), "",
				"", "4", "");
		backButton.setOnClickListener(new AddGroupClickListener(this, (byte) 0));
		clearButton.setOnClickListener(new AddGroupClickListener(this, (byte) 0));
	}

	@Override
	public void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String json = intent
					.getStringExtra("receive_json");
			if (action.equals("1036")) {
				// set shows which request the reply answers, and gc (state) shows whether a search
				// page found anything.
				String set = SmokeFireUtils.getSetValue(json);
				String state = SmokeFireUtils
						.getGc(json);
				Log.i("db", "set=" + set);
				// Initial list: the rows are replaced rather than appended.
				if ("4".equals(set)) {
					Log.i("db", "json=====" + json);
					groupList = SmokeFireUtils.parseGroupRequests(json);
					emptyLayout.setVisibility(View.GONE);
					adapter.setItems(groupList);
					adapter.notifyDataSetChanged();
					loadingLayout.setVisibility(View.GONE);
					stopLoading();
					loadingImage.setVisibility(View.GONE);
				} else if ("3".equals(set)) {
					Log.i("db", "set3");
					newGroups = SmokeFireUtils
							.parseGroupRequests(json);
					allGroups.addAll(newGroups);
					// A gc of "0" shows the empty view in front of the list and leaves the
					// existing rows as they were.
					if (state.equals("0") || state == "0") {
						emptyLayout.setVisibility(View.VISIBLE);
						emptyLayout.bringToFront();
					} else {
						Log.i("db", "json=====" + json);
						emptyLayout.setVisibility(View.GONE);
						// Non-empty pages are appended, so the list grows page by page.
						adapter.addItems(newGroups);
						adapter.notifyDataSetChanged();
					}
					// Whether or not the page was empty, the load-more footer and the loading
					// views are cleared.
					stopLoading();
					loadingLayout.setVisibility(View.GONE);
					loadingImage.setVisibility(View.GONE);
				}
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		allGroups.clear();
	}

	@Override
	public void onItemClick(PLA_AdapterView parent, View view, int position) {
		OrderBean group = (OrderBean) parent.getItemAtPosition(position);
		Intent intent = new Intent(this, GroupDetailsActivity.class);
		// The group id sent to the details screen comes from the row's getTotal value.
		intent.putExtra("group_id", group.getTotal());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		pageOffset += 10;
		// The "3" matches the set value that onBroadcast treats as a page to append, and the last
		// argument is the page size of 10.
		SmokeFireUtils.sendSearchWithOptions(
				(SmokeFireApplication) getApplicationContext(), "", "",
				"3", keyword.toString(),
				new StringBuilder(String.valueOf(pageOffset)).toString(), "10");
	}

	private void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
}
