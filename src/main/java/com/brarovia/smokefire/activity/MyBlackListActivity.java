package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.sortlistview.CharacterParser;
import com.brarovia.smokefire.sortlistview.ClearEditText;
import com.brarovia.smokefire.sortlistview.ContactComparator;
import com.brarovia.smokefire.sortlistview.SortAdapter;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyBlackListActivity extends BroadcastActivity {
    private ImageView backButton;// 返回按钮
    private TextView titleText;// 标题栏文字
    private TextView cancelButton;// 取消按钮

    private ClearEditText searchEdit;
    private ListView listView;
    SortAdapter adapter;
    CharacterParser characterParser;
    ContactComparator pinyinComparator;
    
    List contacts = new ArrayList();
    private List selectedContacts = new ArrayList();
    
    public MyBlackListActivity() {
        super(new String[]{"1029"});
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_blacklist);
        PushAgent.getInstance(this).onAppStart();
        
        cancelButton = (TextView) findViewById(R.id.header_cancel);
        titleText = (TextView) findViewById(R.id.header_headerTitle);
        titleText.setText(getString(R.string.key3d));
        backButton = (ImageView) findViewById(R.id.header_backImage);
        
        searchEdit = (ClearEditText) findViewById(R.id.filter_edit);
        listView = (ListView) findViewById(R.id.country_lvcountry);
        
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new ContactComparator();
        
        adapter = new SortAdapter(this, contacts, 1000);
        adapter.resetChecked(selectedContacts);
        listView.setOnItemLongClickListener(new MyBlackListItemLongClickListener(this));
        searchEdit.addTextChangedListener(new MyBlackListSearchWatcher(this));
        backButton.setOnClickListener(new MyBlackListBackListener(this, (byte) 0));
        cancelButton.setOnClickListener(new MyBlackListBackListener(this, (byte) 0));
        
        SmokeFireUtils.sendPartyRemove((SmokeFireApplication) getApplicationContext(), "2");
    }
    
    // 按名称或拼音首字母过滤列表
    static void filterData(MyBlackListActivity activity, String filterStr) {
        List filterList = new ArrayList<>();
        if (!TextUtils.isEmpty(filterStr)) {
            filterList.clear();
            for (RecordBean friend : (List<RecordBean>) activity.contacts) {
                String name = friend.getName();
                if (name.indexOf(filterStr.toString()) == -1 && !activity.characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    continue;
                }
                filterList.add(friend);
            }
        } else {
            filterList = activity.contacts;
        }
        Collections.sort(filterList, activity.pinyinComparator);
        activity.adapter.setItems(filterList);
    }
    
    @Override
    public final void onBroadcast(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String receiveJson = intent.getStringExtra("receive_json");
            if (action.equals("1029")) {
                String result = SmokeFireUtils.getState(receiveJson);
                if (result.equals("1")) {
                    contacts = SmokeFireUtils.parseFriends(MyBlackListActivity.this, receiveJson);
                    if (contacts != null) {
                        Collections.sort(contacts, pinyinComparator);
                        adapter = new SortAdapter(MyBlackListActivity.this, contacts, 1000);
                        adapter.resetChecked(selectedContacts);
                        listView.setAdapter(adapter);
                    }
                }
            }
        }
    }
    
}
