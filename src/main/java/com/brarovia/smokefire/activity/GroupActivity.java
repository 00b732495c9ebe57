/*
 * Fills a group list and a member list from action 1036 replies to one search-filter request,
 * which is sent at creation with "2". A reply whose SET is "2" fills the groups and one whose SET
 * is "3" fills the members, each through its own FriendListAdapter. Every parsed item is also
 * appended to allItems, which decides whether the empty view shows. The search box, the search and
 * back buttons and the title each get listener objects built with this activity.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.FriendListAdapter;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupActivity extends BroadcastActivity {

    EditText searchEdit;
    private ImageView backButton;
    private ImageView searchButton;
    private TextView titleText;
    private ListView groupListView;
    private ListView memberListView;
    private RelativeLayout emptyView;
    private List groups = new ArrayList();
    private List members = new ArrayList();
    /**
     * Running total of items from both reply kinds. It is only ever appended to, so once any item
     * has arrived the empty view stays hidden.
     */
    private List allItems = new ArrayList();
    private FriendListAdapter groupAdapter;
    private FriendListAdapter memberAdapter;
    Context context;
    InputMethodManager inputMethodManager;

    public GroupActivity() {
        // Action 1036 is the only action onBroadcast handles.
        super(new String[]{"1036"});
        new ArrayList<>();
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        PushAgent.getInstance(this).onAppStart();
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_back);
        searchEdit = (EditText) findViewById(R.id.et_group_search);
        findViewById(R.id.ll_group);
        groupListView = (ListView) findViewById(R.id.lv_group);
        findViewById(R.id.ll_member);
        memberListView = (ListView) findViewById(R.id.lv_member);
        SettingsStore.getInstance(getApplicationContext());
        emptyView = (RelativeLayout) findViewById(R.id.empty_view);
        searchButton = (ImageView) findViewById(R.id.iv_search);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        titleText.setOnClickListener(new BackClickListener(this));
        searchEdit.setOnClickListener(new SearchEditClickListener(this));
        searchEdit.addTextChangedListener(new GroupSearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Both adapters get new empty lists before any reply, so both lists start blank.
        groups = new ArrayList();
        members = new ArrayList();
        groupAdapter = new FriendListAdapter(getApplicationContext());
        groupAdapter.setFriends(groups);
        memberAdapter = new FriendListAdapter(getApplicationContext());
        memberAdapter.setFriends(members);
        groupListView.setAdapter(groupAdapter);
        memberListView.setAdapter(memberAdapter);
        inputMethodManager = (InputMethodManager) getSystemService(GroupActivity.INPUT_METHOD_SERVICE);
        SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
        // Sent once per creation; everything else on screen comes from the 1036 replies.
        SmokeFireUtils.sendSearchFilter(app, "", SmokeFireApplication.userAccount, "2", "");
    }

    @Override
    public final void onBroadcast(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            final String receiveJson = intent.getStringExtra("receive_json");
            if (action.equals("1036")) {
                // The reply's SET field decides which of the two lists it fills.
                String setValue = SmokeFireUtils.getSetValue(receiveJson);
                if ("2".equals(setValue)) {
                    groups = SmokeFireUtils.parseGroupRequests(receiveJson);
                    UiUtils.setListHeightToContent(groupListView);
                    allItems.addAll(groups);
                    if (groups != null) {
                        // Row click listeners are attached only when a group reply arrives. A
                        // later member reply replaces the group list's listener with
                        // GroupItemClickListener.
                        groupListView.setOnItemClickListener(new ListItemClickListener(this));
                        memberListView.setOnItemClickListener(new ListItemClickListener(this));
                        groupAdapter.setFriends(groups);
                        groupAdapter.notifyDataSetChanged();
                        // The height is measured again after notifyDataSetChanged so the list fits
                        // its new rows.
                        UiUtils.setListHeightToContent(groupListView);
                        emptyView.setVisibility(View.GONE);
                    }
                } else if ("3".equals(setValue)) {
                    members = SmokeFireUtils.parseGroupRequests(receiveJson);
                    UiUtils.setListHeightToContent(groupListView);
                    allItems.addAll(members);
                    if (members != null) {
                        memberAdapter.setFriends(members);
                        memberAdapter.notifyDataSetChanged();
                        UiUtils.setListHeightToContent(memberListView);
                        emptyView.setVisibility(View.GONE);
                        groupListView.setOnItemClickListener(new GroupItemClickListener(this));
                    }
                }
                // Example: a SET 2 reply with 3 groups makes allItems size 3 and hides emptyView.
                // A later member reply with 0 items keeps the size at 3, so the view stays hidden.
                if (allItems.size() == 0 || allItems.equals("") || allItems == null) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } 
        }
    }



}
