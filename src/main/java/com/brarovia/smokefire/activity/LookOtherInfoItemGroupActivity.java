/*
 * Shows another user's groups. onCreate reads that user's ID from the INFO_friendId extra and
 * sends a request for the user's info. The reply arrives as a "1023" broadcast, which onBroadcast
 * parses into a ProductBean only once. That bean feeds the title, looked up in the remark store,
 * and the list, whose rows get an OtherInfoItemGroupClickListener.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.GroupAdapter;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.RemarkDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.List;

/**
 * 他人群组
 */
public class LookOtherInfoItemGroupActivity extends BroadcastActivity {
	// 群名称
	private TextView titleView;
	// 群组listview
	private ListView groupListView;
	// 他人信息
	private String otherInfo;
	// 备注
	private RemarkDao remarkStore;
	// 是否获取数据
	private boolean received;
	// 群组的数据
	private ProductBean groupInfo;
	private String FRIEND_ID_EXTRA = "INFO_friendId";
	public LookOtherInfoItemGroupActivity() {
        // Passes "1023" to the base class; onBroadcast acts on no other action.
        super(new String[]{"1023"});
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.look_otherinfo_item_group_main);		
		PushAgent.getInstance(this).onAppStart();
		groupListView = (ListView) findViewById(R.id.group_listview);
		titleView = (TextView) findViewById(R.id.group_name);
		
		remarkStore = RemarkDao.getInstance(getApplicationContext(),
                SmokeFireApplication.userAccount);
		// 他人信息询问
		Intent otherIntent = getIntent();
		if (otherIntent != null) {
			otherInfo = otherIntent.getStringExtra(FRIEND_ID_EXTRA);
            Logger.error("ParentActivity", "other info = " + otherInfo);
            // With a missing or empty ID, no request is sent from here.
            if (!TextUtils.isEmpty(otherInfo)) {
            	SmokeFireUtils.sendFriendRequest((SmokeFireApplication) getApplicationContext(),
            			otherInfo);
            }
		}
	}

	@Override
	public final void onBroadcast(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String json = intent.getStringExtra("receive_json");
            if (action.equals("1023")) {
            	// 状态
            	String state = SmokeFireUtils.getState(json);
            	// received lets only the first reply whose state ends in "1" fill the screen, so
            	// later replies do not rebuild the title or list.
            	if (state.endsWith("1") && !received) {
            		received = true;
            		Logger.debug("ParentActivity", "receiver 4...........");
            		groupInfo = SmokeFireUtils.parseReceiverInfo(json);
            		processGroupTitle(groupInfo);
            		showGroups(groupInfo);
            	}
            }
        }
	}
    
    /**
	 * 群组标题
	 * @param info
	 */
	private void processGroupTitle(ProductBean info) {
		String description = info.getDescription();
		// The description doubles as the remark key. A saved remark replaces it in the title;
		// otherwise the raw description is shown. Either way the title ends with 的群组.
		if (remarkStore.hasRemark(description)) {
			String remark = remarkStore.getRemark(description);
			titleView.setText(remark + "的群组");
		} else {
			String userId = info.getDescription();
			titleView.setText(userId + "的群组");
		}
	}
	
	/**
	 * 显示群组
	 * @param info
	 */
	private void showGroups(ProductBean info) {
		List groupList = info.getImages();
		// A null image list leaves the list view with no adapter and no click listener.
		if (groupList != null) {
			GroupAdapter groupAdapter = new GroupAdapter(this, groupList);
			groupListView.setAdapter(groupAdapter);
			groupListView.setOnItemClickListener(new OtherInfoItemGroupClickListener(this));
		}
	}
}
