/*
 * Shows the user's friends sorted with ContactComparator, filters them as the search text changes,
 * and in mode 1001 adds the checked friends to a group. The constructor hands the action codes
 * "1029" and "1006" to BroadcastActivity, and replies come back through onBroadcast: "1029"
 * carries the friend list, and "1006" carries the result of a tag-set request. Adding members is a
 * chain. collectSelectedFriends sends the first request, and each accepted "1006" reply sends the
 * next one until the queue is empty, when a toast is shown and the screen closes.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.sortlistview.CharacterParser;
import com.brarovia.smokefire.sortlistview.ClearEditText;
import com.brarovia.smokefire.sortlistview.ContactComparator;
import com.brarovia.smokefire.sortlistview.SortAdapter;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyFriendsActivity extends BroadcastActivity {

	private ImageView backButton, searchIcon;
	private TextView titleText, rightText;
	private RelativeLayout emptyLayout;
	private ListView friendListView;
	ClearEditText searchEdit;

	/**
	 * Replaced by the parsed list on each successful "1029" reply. collectSelectedFriends pairs it
	 * index by index with selectedFlags.
	 */
	List friendList = new ArrayList();
	private List selectedFriends;
	private List groupMembers = new ArrayList();
	private List selectedFlags = new ArrayList();

	private String groupId;
	private RecordBean currentFriend;
	private OrderBean groupInfo;

	SortAdapter adapter;
	InputMethodManager inputMethodManager;
	CharacterParser characterParser;
	ContactComparator pinyinComparator;

	Context context = this;
	private SettingsStore prefs;

	int fromWhere;

	
	public MyFriendsActivity() {
	    super(new String[]{"1029", "1006"});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_friends);
		PushAgent.getInstance(this).onAppStart();
		
		Intent intent = getIntent();
		if (intent != null) {
			// The value -1 means the extra is absent, and it falls to the default case, which sets
			// no title and no list listeners.
			fromWhere = intent.getIntExtra("from_where", -1);

			rightText = (TextView) findViewById(R.id.module_toolbar_text);
			titleText = (TextView) findViewById(R.id.module_title_text);
			backButton = (ImageView) findViewById(R.id.module_back_button);
			emptyLayout = (RelativeLayout) findViewById(R.id.friends_empty);
			searchIcon = (ImageView) findViewById(R.id.friends_search_icon);
			searchIcon.setOnClickListener(new MyFriendsAddListener(this));
			searchEdit = (ClearEditText) findViewById(R.id.filter_my_friends_edit);
			searchEdit.setOnClickListener(new MyFriendsSearchClickListener(this));
			friendListView = (ListView) findViewById(R.id.list_my_friends);

			characterParser = CharacterParser.getInstance();
			pinyinComparator = new ContactComparator();

			adapter = new SortAdapter(MyFriendsActivity.this, friendList, fromWhere);
			adapter.resetChecked(selectedFlags);
			// groupMembers is still the empty list here. Mode 1001 replaces it below, and the
			// adapter rebuilt in onBroadcast receives the replacement.
			adapter.setSelectedItems(groupMembers);

			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			prefs = SettingsStore.getInstance(getApplicationContext());
			prefs.getString2("nick_name", "");

			switch (fromWhere) {
			case 1000:
				titleText.setText(getString(R.string.my_friends_title));
				rightText.setText(getString(R.string.edit_single_location));
				rightText.setVisibility(View.GONE);
				friendListView.setOnItemClickListener(new MyFriendsItemClickListener(this));
				friendListView.setOnItemLongClickListener(new MyFriendsItemLongClickListener(this));
				break;

			case 1001:
				// In group-add mode the list gets no item listeners and is disabled. Selection
				// goes through the adapter's checked flags instead.
				friendListView.setEnabled(false);

				groupInfo = (OrderBean) intent.getSerializableExtra("group_info");
				groupMembers = (List) intent.getSerializableExtra("group_member");

				if (groupInfo != null) {
					// groupId comes from the group's getTotal value. If group_info is missing,
					// groupId stays null and collectSelectedFriends sends nothing.
					groupId = groupInfo.getTotal();
					rightText.setText(getString(R.string.friends_save_text));
					titleText.setText(getString(R.string.add_group_members));
				}

				break;

			case 1002:
				intent.getStringExtra("party_id");
				friendListView.setOnItemClickListener(new MyFriendsItemClickListener(this));
				friendListView.setOnItemLongClickListener(new MyFriendsItemLongClickListener(this));
				break;

			default:
				break;
			}
		}

		// These listeners are attached for every mode.
		searchEdit.addTextChangedListener(new MyFriendsSearchWatcher(this));
		backButton.setOnClickListener(new MyFriendsToolbarListener(this));
		rightText.setOnClickListener(new MyFriendsToolbarListener(this));
		
        SmokeFireUtils.sendPartyRemove((SmokeFireApplication) getApplicationContext(),"1");
	}

	// 按名称或拼音筛选好友列表
	void filterData(String filterStr) {
		List filterList = new ArrayList();
		if (!TextUtils.isEmpty(filterStr)) {
			filterList.clear();
			for (RecordBean friend : (List<RecordBean>) friendList) {
				String name = friend.getName();
				if (name.indexOf(filterStr.toString()) == -1
						&& !characterParser.getSelling(name).startsWith(filterStr.toString())) {
					continue;
				}
				filterList.add(friend);
			}
		} else {
			// With an empty filter this is friendList itself, so the sort below reorders the
			// stored list in place.
			filterList = friendList;
		}
		Collections.sort(filterList, pinyinComparator);
		adapter.setItems(filterList);
	}
	
    /**
     * Builds the queue of friends whose flag is true. For example, friends [A, B, C] with flags
     * [true, false, true] give [A, C].
     */
    public final void collectSelectedFriends() {
        List friends = friendList;
        List flags = selectedFlags;
        List list = new ArrayList();
        // If the two lists differ in length, nothing is collected and the "no selected friends"
        // toast appears.
        if (friends.size() == flags.size()) {
            for (int i = 0; i < flags.size(); i++) {
                if ((Boolean) flags.get(i)) {
                    list.add((RecordBean) friends.get(i));
                }
            }
        }
        selectedFriends = list;
        if (selectedFriends.size() == 0) {
            Toast.makeText(getApplicationContext(), R.string.no_selected_friends, Toast.LENGTH_SHORT).show();
        } else {
            // The first friend is sent right away and removed from the queue, so [A, C] becomes
            // [C]. Each accepted "1006" reply then sends the next friend. If groupId is empty, the
            // friend stays queued and no request starts the chain.
            currentFriend = (RecordBean) selectedFriends.get(0);
            if (!TextUtils.isEmpty(groupId) && currentFriend != null) {
                Logger.error("ParentActivity", "groupId = " + groupId);
                SmokeFireUtils.sendTagSet((SmokeFireApplication) getApplicationContext(), groupId, currentFriend.getPhone(),
                        "5");
                selectedFriends.remove(0);
            }
        }
    }

	/**
	 * Collects every list parsed from "1029" replies and is only ever added to. Its size, not
	 * friendList's, decides whether the empty view is shown.
	 */
	private List allFriends = new ArrayList();
	
	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String result = intent.getStringExtra("receive_json");

			if (action.equals("1029")) {
				String state = SmokeFireUtils.getState(result);

				if (state.equals("1")) {
					// A new adapter is built around the parsed list further down, because the
					// adapter from onCreate was given the earlier list object.
					friendList = SmokeFireUtils.parseFriends(MyFriendsActivity.this, result);
					allFriends.addAll(friendList);
					if (allFriends == null || allFriends.size() == 0 || allFriends.equals("")) {
						emptyLayout.setVisibility(View.VISIBLE);
						friendListView.setVisibility(View.GONE);
					} else {
						Collections.sort(friendList, pinyinComparator);
						adapter = new SortAdapter(MyFriendsActivity.this, friendList, fromWhere);
						// The checked-flag and group-member lists are passed to the new adapter
						// again so that selection state keeps working after the rebuild.
						adapter.resetChecked(selectedFlags);
						adapter.setSelectedItems(groupMembers);
						friendListView.setAdapter(adapter);
						emptyLayout.setVisibility(View.GONE);
						friendListView.setVisibility(View.VISIBLE);
					}
				}
			} else if (action.equals("1006")) {
				String state = SmokeFireUtils.getState(result);
				String setValue = SmokeFireUtils.getSetValue(result);
				String errorMessage = SmokeFireUtils.getErrorMessage(result);

				// A reply with state "1" and set value "5" moves the chain on only while
				// currentFriend is set, which collectSelectedFriends does. Replies for other set
				// values are ignored.
				if (state.equals("1")) {
					if (setValue.equals("5")) {
						if (currentFriend != null) {
							if (selectedFriends != null && selectedFriends.size() > 0) {
								// Takes the next queued friend, sends its tag-set request and
								// dequeues it. When the queue is empty, every member has been
								// sent, so the screen reports success and finishes.
								currentFriend = (RecordBean) selectedFriends.get(0);
								SmokeFireUtils.sendTagSet((SmokeFireApplication) getApplicationContext(), groupId, currentFriend.getPhone(),
										"5");
								selectedFriends.remove(0);
							} else {
								Toast.makeText(getApplicationContext(), R.string.friends_add_member_success, Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}
				} else if (errorMessage.equals("6")
						&& setValue.equals("5")) {
					if (selectedFriends != null && selectedFriends.size() > 0) {
						currentFriend = (RecordBean) selectedFriends.get(0);
						SmokeFireUtils.sendTagSet((SmokeFireApplication) getApplicationContext(), groupId, currentFriend.getPhone(),
								"5");
						selectedFriends.remove(0);
					} else {
						Toast.makeText(getApplicationContext(), R.string.friends_add_member_success, Toast.LENGTH_SHORT).show();
						finish();
					}
				} else if (errorMessage.equals("4")
						&& setValue.equals("5")) {
					if (selectedFriends != null && selectedFriends.size() > 0) {
						currentFriend = (RecordBean) selectedFriends.get(0);
						SmokeFireUtils.sendTagSet((SmokeFireApplication) getApplicationContext(), groupId, currentFriend.getPhone(),
								"5");
						selectedFriends.remove(0);
					} else {
						Toast.makeText(getApplicationContext(), R.string.friends_add_member_success, Toast.LENGTH_SHORT).show();
						finish();
					}
				}
			}
		}
	}

}
