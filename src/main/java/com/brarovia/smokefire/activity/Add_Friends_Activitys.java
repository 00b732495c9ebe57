/*
 * Runs a people search screen. On creation it asks for a recommended list, and it fills the list
 * from broadcasts whose action is "1011". A reply whose oset value is "520" replaces the rows with
 * the recommended people. Any other reply is treated as a page of search results: it is added to
 * allFriends and appended to the adapter, or the empty view is shown when nothing has been
 * collected. Load-more moves the offset forward by 20 and repeats the search with keyword. Tapping
 * a person opens LookOtherInfoActivity for that person's uid.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huewu.pla.lib.internal.PLA_AdapterView;
import com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.StatusListAdapter;
import com.brarovia.smokefire.model.PersonBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.XListView.IXListViewListener;

public class Add_Friends_Activitys extends BroadcastActivity implements
		OnItemClickListener, IXListViewListener {
	/**
	 * Starting list handed to the adapter in onCreate; the recommended reply later swaps in a
	 * different list through setItems.
	 */
	private List friendList = new ArrayList();
	StatusListAdapter adapter;
	XListView listView;
	RelativeLayout loadingLayout,emptyLayout, backLayout, footerLayout,
			searchLayout;
	TextView titleText, emptyText;
	ImageView backButton, loadingImage, clearButton;
	EditText searchEdit;
	String keyword;
	/**
	 * Holds only the most recently parsed page of search results, the part that is appended to the
	 * adapter.
	 */
	private List searchResults = new ArrayList();
	/**
	 * Collects every search page received, and its size decides whether the empty view is shown;
	 * onDestroy clears it.
	 */
	List allFriends = new ArrayList();
	int[] friendIds;
	/**
	 * Row offset of the next request: 0 for the first request, then 20, 40 and so on after each
	 * load-more.
	 */
	int pageOffset;
	Context context;
	 List recommendList =  new ArrayList();
	List personList = new ArrayList();
	PersonBean selectedPerson;
	int[] location;
	View anchorView;
	RelativeLayout overlayLayout;
	InputMethodManager inputMethodManager;
	public Add_Friends_Activitys() {
		// Hands the base class the action code "1011", which onBroadcast also checks before
		// handling a reply.
		super(new String[]{"1011"});
		pageOffset = 0;
		context = this;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_friend_layout);

		searchEdit = (EditText) findViewById(R.id.searchList_search);
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		titleText = (TextView) findViewById(R.id.head_title);
		loadingImage = (ImageView) findViewById(R.id.loading_image);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backButton = (ImageView) findViewById(R.id.back_button);
		clearButton = (ImageView) findViewById(R.id.searchList_clear);
		emptyLayout = (RelativeLayout)findViewById(R.id.empty_layout);
		emptyText = (TextView) findViewById(R.id.empty_textview);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		anchorView = searchEdit;
		overlayLayout = backLayout;
		listView = (XListView) findViewById(R.id.list_view);
		listView.setSelector(R.color.transparent);
		listView.setXListViewListener(this);
		// Both pull gestures start off; only a non-recommended reply turns load-more on.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);
		adapter = new StatusListAdapter(context);
		adapter.setItems(friendList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		searchEdit.setOnEditorActionListener(new AddFriendsEditorActionListener(this));
		searchEdit.setOnClickListener(new AddFriendsSearchClickListener(this));
		searchEdit.addTextChangedListener(new AddFriendsInputWatcher(this));
		searchLayout.setOnClickListener(new AddFriendsRefreshClickListener(this));

		String sex = "";
		String height = "";
		String weight = "";
		String style = "";
		String search_key = "";

		// "520" asks for the recommended list
		SmokeFireUtils.sendSearchParty((SmokeFireApplication) getApplicationContext(),
				new StringBuilder(String.valueOf(pageOffset)).toString(), "20", "0", height, sex, search_key ,"520" ,weight, style);
		backButton.setOnClickListener(new AddFriendsClickListener2(this));
		clearButton.setOnClickListener(new AddFriendsClickListener2(this));
	}

	@Override
	public void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String json = intent
					.getStringExtra("receive_json");
			// The oset value in the reply tells the recommended list ("520") apart from search
			// pages.
			String stsus = SmokeFireUtils.getOset(json);
			Log.i("db", "json============" + json);
			if (action.equals("1011")) {
				if(stsus == "520" || stsus.equals("520")){
					listView.setPullLoadEnable(false);
					listView.setPullRefreshEnable(false);
					// The recommended branch replaces the rows and turns load-more back off, so
					// recommendations are never paged.
					recommendList = SmokeFireUtils.parsePersons(json);
					loadingLayout.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.GONE);
					adapter.setItems(recommendList);
					adapter.notifyDataSetChanged();
					loadingImage.setVisibility(View.GONE);
				}else{
					listView.setPullLoadEnable(true);
					listView.setPullRefreshEnable(false);
					searchResults = SmokeFireUtils.parsePersons(json);
					// Accumulating before the check means an empty later page still counts the
					// earlier pages as results, so the rows stay in view.
					allFriends.addAll(searchResults);
					if (allFriends == null || allFriends.size() == 0|| allFriends.equals("")) {
						loadingLayout.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						emptyLayout.bringToFront();
						loadingImage.setVisibility(View.GONE);
					} else {
						loadingLayout.setVisibility(View.GONE);
						Log.i("db", "进来了");
						emptyLayout.setVisibility(View.GONE);
						// Only the new page is appended, because the adapter already holds the
						// earlier pages.
						adapter.appendItems(searchResults);
						adapter.notifyDataSetChanged();
						loadingImage.setVisibility(View.GONE);
					}
					// Ends any load-more in progress so the list footer leaves its loading state.
					stopLoading();
				}
				
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		allFriends.clear();
	}

	@Override
	public void onItemClick(PLA_AdapterView parent, View view, int position) {
		// Only rows that yield a PersonBean open a profile; anything else is ignored.
		PersonBean person = (PersonBean)parent.getItemAtPosition(position);

		if (person != null) {
			Intent intent = new Intent(this, LookOtherInfoActivity.class);
			intent.putExtra("other_info", person.getUid());
			startActivity(intent);	
		}
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Advances one page of 20 rows, so the third call asks for rows from offset 60.
		pageOffset += 20;
		String sex = "";
		String height = "";
		String weight = "";
		String style = "";
		String search_key = keyword.toString();
		// Unlike onCreate, this call passes an empty string where "520" went, and the search text
		// goes in search_key.
		SmokeFireUtils.sendSearchParty((SmokeFireApplication) getApplicationContext(),
				new StringBuilder(String.valueOf(pageOffset)).toString(), "20", "0", height, sex, search_key ,"", weight, style);
	}

	void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
}
