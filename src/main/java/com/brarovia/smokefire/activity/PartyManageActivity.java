/*
 * Lists the user's stored notice messages grouped under date headings and marks them all read when
 * the screen opens. onCreate marks them read and broadcasts an unread count of 0, then loadParties
 * builds one row list of headings and messages for MixedListAdapter, with the heading rows also
 * passed separately in groupList. An apply_handle_finish broadcast rebuilds the list. A successful
 * "1005" reply opens MyLaunchPartyDetailsActivity for the first party it contains.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.MixedListAdapter;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * 约会管理
 */
public class PartyManageActivity extends BroadcastActivity {

    /** 返回按钮 */
    private ImageView backButton;
    
    /** 标题 */
    private TextView titleView;
    
    /** 列表 */
    private ListView listView;
    
    /** 列表数据 */
    private List items;
    
    /** 适配器 */
    private MixedListAdapter adapter;
    
    /** 消息管理 */
    private MessageDao dataStore;
    
    /** 分组时间数据 */
    private TreeSet dateSet = new TreeSet(Collections.reverseOrder());
    
    /** 分组列表 */
    private List groupList = new ArrayList();
    
    public PartyManageActivity() {
        // Subscribes to the app's own apply_handle_finish action and to the "1005" server reply;
        // onBroadcast handles both.
        super(new String[] { "apply_handle_finish", "1005" });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_party);
        PushAgent.getInstance(this).onAppStart();
        backButton = (ImageView) findViewById(R.id.header_back);
        titleView = (TextView) findViewById(R.id.header_title);
        titleView.setText(getString(R.string.message_party_apply));
        listView= (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new PartyManageItemClickListener(this));
        SettingsStore.getInstance(getApplicationContext());
        dataStore = MessageDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
        // Notices are marked read before the list is built, and the un_read_message_number
        // broadcast tells its receivers that the unread count is now 0.
        dataStore.markNoticesRead();
        Intent intent = new Intent("un_read_message_number");
        intent.putExtra("un_read_number", 0);
        sendBroadcast(intent);
        backButton.setOnClickListener(new PartyManageClickListener(this));
        loadParties();
    }
    
    /**
     * 加载活动
     */
    private void loadParties() {
        // Messages are read twice: once to collect date prefixes, then again for each prefix. The
        // TreeSet drops duplicate prefixes and, because of reverseOrder, iterates from the highest
        // prefix down. Three messages on two dates give five rows: a heading and its messages for
        // the higher prefix, then the same for the lower one.
        items = dataStore.getNoticeMessages();
        
        for(int i = 0; i < items.size(); i++) {
            ChatMessage m = (ChatMessage) items.get(i);      
            dateSet.add(SmokeFireUtils.getDatePrefix(m.getDate()));
        }
        // The list returned by the DAO is emptied here and reused as the adapter's row list.
        items.clear();
        System.out.println(dateSet);
        for(Iterator iterator = dateSet.iterator();iterator.hasNext();) {
        	
            String datePrefix = (String)iterator.next();
            List list = dataStore.getNoticeMessagesByDate(datePrefix);
            // A ChatMessage built from the prefix alone acts as a heading row; it is also added to
            // groupList, which the adapter receives along with items.
            ChatMessage message = new ChatMessage(datePrefix);
            groupList.add(message);
            items.add(message);
            if (list != null) {
	            items.addAll(list);
            }
        }
        adapter = new MixedListAdapter(this, items, groupList);
        listView.setAdapter(adapter);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public final void onBroadcast(Intent intent) {
        if(intent != null)
        {
            String action = intent.getAction();
            String json = intent.getStringExtra("receive_json");
            if(action.equals("apply_handle_finish"))
            {
                loadParties();
            }
            else 
            {
                
                if(action.equals("1005"))
                {
                    String state = SmokeFireUtils.getState(json);
                    // A details screen opens only for a success state with a non-empty list. The
                    // extras passed are the party, its brand as party_id and getSerial as
                    // countliuyan, the same extra names that PartyDetailsActivity reads.
                    if(state.equals("1"))
                    {
                        List list = SmokeFireUtils.parsePartyList(json);
                        if(list != null && list.size() > 0)
                        {
                            DeviceBean activity = (DeviceBean) list.get(0);
                            Intent i = new Intent(this, MyLaunchPartyDetailsActivity.class);
                            i.putExtra("party_info", activity);
                            i.putExtra("party_id", activity.getBrand());
                            i.putExtra("countliuyan", activity.getSerial());
                            startActivity(i);
                        }
                    }
                }
            }
        }
    }
}
