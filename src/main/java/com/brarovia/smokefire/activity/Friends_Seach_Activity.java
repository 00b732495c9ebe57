/*
 * Builds a searchable list of friends from server replies. On creation it sends a party-remove
 * request with "1" and waits for action 1029 broadcasts. When such a reply has state "1", its
 * parsed list replaces the friends held by the ConversationAdapter. Each change to the search text
 * reruns filterFriends, which gives the same adapter either the name matches or the full list and
 * then reveals the list. Tapping a row opens FriendsChatActivity for that record, and the clear
 * and back images share one click listener that tells them apart by view id.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ConversationAdapter;
import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class Friends_Seach_Activity extends BroadcastActivity implements AdapterView.OnItemClickListener {
	
	EditText searchEdit;
	ListView listView;
	ImageView clearButton,backButton;
	RelativeLayout emptyView;
	int[] itemIds;
	/**
	 * Unfiltered RecordBean source for filterFriends; each usable 1029 reply replaces it
	 * wholesale.
	 */
	List friends = new ArrayList();

	ConversationAdapter adapter;
	Context context;
		
	    
	public Friends_Seach_Activity() {
    	// Action 1029 is the only action onBroadcast acts on.
    	super(new String[]{"1029"});
        new ArrayList<>();
        this.context = this;

	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_search);
        PushAgent.getInstance(this).onAppStart();
       
        searchEdit= (EditText)findViewById(R.id.et_search);
        
        emptyView = (RelativeLayout)findViewById(R.id.rl_empty);
        backButton = (ImageView) findViewById(R.id.iv_back);
        listView =  (ListView) findViewById(R.id.gv_details);
        listView.setOnItemClickListener(this);
        // The list stays hidden until filterFriends runs on the first text change, so a reply
        // arriving on its own does not make the list visible.
        listView.setVisibility(View.GONE);
        

        clearButton = (ImageView) findViewById(R.id.iv_clear);
        
        adapter = new ConversationAdapter(this);
        adapter.setConversations(friends);
        listView.setAdapter(adapter);

        searchEdit.setOnClickListener(new SearchClickListener());
        searchEdit.addTextChangedListener(new SearchTextWatcher());
        SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
        SmokeFireUtils.sendPartyRemove(app, "1");
        backButton.setOnClickListener(new ClickListener());
        clearButton.setOnClickListener(new ClickListener());
        // Opens the keyboard on the search box after a delay so the user can start typing at once.
        UiUtils.showKeyboardDelayed(context, searchEdit);
    }
	
	 @Override
	    public final void onBroadcast(Intent intent) {
	        if (intent != null) {
	            String action = intent.getAction();
	            String json = intent.getStringExtra("receive_json");
	            if (action.equals("1029")) {
	                String state = SmokeFireUtils.getState(json);
	                if (state.equals("1")) {
	                    // Replaces friends outright. The adapter is updated only for a non-null
	                    // result, and the new rows are shown unfiltered even if the search box
	                    // already holds text.
	                    friends = SmokeFireUtils.parseFriends(this, json);
	                    if (friends != null) {
	                    	adapter.setConversations(friends);
	                        adapter.notifyDataSetChanged();
	                    }
	                }

	            }
	        }
	    }

	    // Shows the friends whose name contains the given text, or all of them when it is empty.
	    static void filterFriends(Friends_Seach_Activity activity, String s) {
	        // Matching is a case-sensitive substring test via indexOf. For example, "li" keeps
	        // "Ali" but not "Lisa", because of the capital L.
	        List list = new ArrayList<>();
	        if (!TextUtils.isEmpty(s)) {
	            list.clear();
	            for (RecordBean record : (List<RecordBean>) activity.friends) {
	                if (record.getName().indexOf(s.toString()) != -1) {
	                    list.add(record);
	                }
	            }
	        } else {
	            // Empty text hands the adapter the friends list itself rather than a new list.
	            list = activity.friends;
	        }
	        activity.adapter.setConversations(list);
	        activity.adapter.notifyDataSetChanged();
	        // The list is made visible even when no name matches; emptyView is not touched here.
	        activity.listView.setVisibility(View.VISIBLE);
	    }
	 
	    private class SearchClickListener implements View.OnClickListener {
	        @Override
	        public void onClick(View view) {
	        }
	    }
	    
	    
	    private class SearchTextWatcher implements TextWatcher {
	        private SearchTextWatcher() {
	        }

	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	            // Refilters on every character change, always using the whole current text.
	            filterFriends(Friends_Seach_Activity.this, s.toString());
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	        }
	    }
	    private class ClickListener implements View.OnClickListener {
	        @Override
	        public void onClick(View view) {
	            switch (view.getId()) {
	                case R.id.iv_clear:
	                	// Clearing the text fires onTextChanged with empty text, which restores
	                	// the full list.
	                	searchEdit.getText().clear();
	                    break;
	                case R.id.iv_back:
	                    finish();
	                    break;
	                default:
	                    break;
	            }
	        }
	    }
	    @Override
	    public void onItemClick(AdapterView adapter, View view, int position, long id) {
	    	// Reads the row through the list's adapter, so the position refers to whichever list,
	    	// filtered or full, was set last.
	    	RecordBean itemRecord = (RecordBean) adapter.getItemAtPosition(position);
	        Intent intent = new Intent(this, FriendsChatActivity.class);
	        // The chat screen receives the friend's phone value under the key friend_id.
	        intent.putExtra("friend_id", itemRecord.getPhone());
	        startActivity(intent);
	    	
	    }
}
