/*
 * Lists the group members passed in the "members_info" extra, using a PhoneMemberAdapter, and
 * gives the back icon a TempMemberPhoneClickListener. It passes null actions to BroadcastActivity,
 * and its onBroadcast does nothing.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.PhoneMemberAdapter;

import java.util.List;

public class TempMemberPhoneActivity extends BroadcastActivity {
	
	// UI组件
	private ImageView backIcon;
	private TextView topicTitle;
	private ListView memberList;
	
	/**
	 * 包含所有组成员信息
	 */
	private List members;
	
	private PhoneMemberAdapter memberAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temp_member_phone);

		// 初始化组件
		backIcon = (ImageView) findViewById(R.id.back_icon2);
		topicTitle = (TextView) findViewById(R.id.topic_title);
		topicTitle.setText(getString(R.string.phone_book));
		memberList = (ListView)findViewById(R.id.phone_list);
		
		backIcon.setOnClickListener(new TempMemberPhoneClickListener(this, (byte) 0));
		
		// 获取跳转过来的组成员信息
		Intent intent = getIntent();
		if(null != intent) {
			members = (List) intent.getSerializableExtra("members_info");
			
			// When the extra is missing, no adapter is set and the list stays empty.
			if(null != members) {
				memberAdapter = new PhoneMemberAdapter(getApplicationContext(), members);
				memberList.setAdapter(memberAdapter);
			}
		}
	}
	
	/**
	 * 构造函数
	 */
	public TempMemberPhoneActivity() {
		
		// Null means this screen names no broadcast actions to match.
		super(null);
	}
	
	@Override
	public final void onBroadcast(Intent intent) {
		// Empty implementation
	}
}
