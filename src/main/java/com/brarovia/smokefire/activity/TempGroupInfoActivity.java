/*
 * Shows details of a temporary group whose id comes in the "temp_group_id" extra. onCreate sends
 * two requests for that id, and onBroadcast fills the screen from the replies. A "1048" reply with
 * setValue "3" builds a ViewPager of member grids, eight per page, with dot indicators. A "1005"
 * reply fills the creator and member-count views from the first party and requests the details for
 * its level value. A "1023" reply sets the intro text once, and a "1027" reply shows whether
 * leaving the group worked.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ThumbnailAdapter;
import com.brarovia.smokefire.adapter.ViewPagerAdapter;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class TempGroupInfoActivity extends BroadcastActivity {
	
	// UI成员
	private ImageView backIcon;
	private TextView topicTitle, groupCreatorName, groupMemberCount, groupIntro, editColleague;
	private LinearLayout allMembers, mystatistics;
	private ViewPager pager;
	private LinearLayout dotslayout;
	
	
	/**
	 * Number of eight-item pages, recomputed on each "1048" reply with setValue "3".
	 */
	private int pageCount = 1;

	/**
	 * 临时组id
	 */
	private String tempGroupId;
	
	/** 分组（或学组）详情bean */
	DeviceBean groupDetail;
	/** 群详情*/
	private ProductBean groupSummary;
	
	
	/**
	 * Guards the "1023" branch so only the first successful reply sets the intro text.
	 */
	private boolean infoLoaded = false;
	
	int position;
	
	/**
	 * Holds the last parsed "1048" list, replaced on every "1048" reply whatever its setValue.
	 */
	List pageData;
	
	SettingsStore prefs;
	
	ImageView topicMore;

	/**
	 * 构造方法
	 */
	public TempGroupInfoActivity() {
		
		// These action strings are the ones onBroadcast branches on.
		super(new String[] { "1048", "1005", "1027", "1023" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_temp_group_info);

		// 初始化组件
		backIcon = (ImageView) findViewById(R.id.back_icon2);
		topicTitle = (TextView) findViewById(R.id.topic_title);
		topicTitle.setText(getString(R.string.temp_group_info));
		groupCreatorName = (TextView) findViewById(R.id.group_creator);
		groupMemberCount = (TextView) findViewById(R.id.group_code);
		topicMore = (ImageView) findViewById(R.id.group_more);
		allMembers = (LinearLayout) findViewById(R.id.all_colleagues);
		pager = (ViewPager) findViewById(R.id.device_product_pager);
		dotslayout = (LinearLayout) findViewById(R.id.more_dots);
		mystatistics = (LinearLayout) findViewById(R.id.my_statistics);
		groupIntro = (TextView) findViewById(R.id.group_intro);
		editColleague = (TextView) findViewById(R.id.edit_colleague);

		// 设置监听器
		backIcon.setOnClickListener(new TempGroupInfoClickListener(this, (byte) 0));
		topicMore.setOnClickListener(new TempGroupInfoClickListener(this, (byte) 0));
		allMembers.setOnClickListener(new TempGroupInfoClickListener(this, (byte) 0));
		mystatistics.setOnClickListener(new TempGroupInfoClickListener(this, (byte) 0));
		editColleague.setOnClickListener(new TempGroupInfoClickListener(this, (byte) 0));
		
		prefs =	SettingsStore.getInstance(getApplicationContext());

		// 获取传递的信息
		Intent intent = getIntent();
		if (intent != null) {

			// 传递过来的临时组id
			tempGroupId = intent.getStringExtra("temp_group_id");
			
			// With a missing or empty id, no request is sent and the screen stays unfilled.
			if(!TextUtils.isEmpty(tempGroupId)) {
				
				// 获取当前状态
				SmokeFireUtils.sendNearlyParty((SmokeFireApplication) getApplicationContext(), "1", "1", "", "", "", "", "", "", "", tempGroupId);
				
				// 向服务器发送请求
				SmokeFireUtils.sendPartyEdit((SmokeFireApplication) getApplicationContext(), tempGroupId, "3");
			}
		}
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (null != intent) {
			String action = intent.getAction();
			String text = intent.getStringExtra("receive_json");

			if (action.equals("1048")) {
				// 解析接收到的数据成为学组对象（临时形式）
				String setValue = SmokeFireUtils.getSetValue(text);
				
				pageData = SmokeFireUtils.parseRelatedUsers(text, setValue);
				
				
				// Only setValue "3" builds pages; other values just update pageData.
				if (setValue.equals("3")) {
					
					if(null != pageData) {
						// 解析对象
						ArrayList<View> viewpages = new ArrayList<View>();
						
						// 总页数计算
						int count = pageData.size();
						// pageCount is count divided by 8, rounded up, with at least one page. For
						// example, 0 to 8 items give 1 page, 16 give 2, and 17 give 2 + 1 = 3.
						if (count <= 8) {
							pageCount = 1;
						} else {
							if (count % 8 == 0) {
								pageCount = count / 8;
							} else {
								pageCount = count / 8 + 1;
							}
						}
						
						for (int i = 0; i < pageCount; i++) {
							
							List pageItems = UiUtils.paginate(pageData, i);
							
							// Each page gets its own GridView, its own ThumbnailAdapter and its
							// own PageItemClickListener.
							View view = LayoutInflater.from(this).inflate(R.layout.viewpage, null);
							GridView globalChatListView = (GridView) view.findViewById(R.id.gird_view);
							globalChatListView.setAdapter(new ThumbnailAdapter(this, pageItems));
							
							globalChatListView.setOnItemClickListener(new PageItemClickListener(this));
							
							viewpages.add(view);
						}
						
						ViewPagerAdapter adapter = new ViewPagerAdapter(viewpages);
						pager.setAdapter(adapter);
						pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
						
						// 创建小圆点
						if (pageCount <= 1 || null == dotslayout) {
							return;
						}
						
						dotslayout.removeAllViews();
						
						// There is one dot per page, and the first starts as indicator_on to match
						// page 0.
						ImageView[] ivPointArray = new ImageView[viewpages.size()];
						for (int i = 0; i < ivPointArray.length; i++) {
							ImageView imageview = new ImageView(this);
							imageview.setPadding(0, 0, 15, 0);
							ivPointArray[i] = imageview;
							
							if (i == 0) {
								ivPointArray[i].setImageResource(R.drawable.indicator_on);
							} else {
								ivPointArray[i].setImageResource(R.drawable.indicator_off);
							}

							dotslayout.addView(ivPointArray[i]);
						}
						
						pager.setOnPageChangeListener(new PageIndicatorListener(this, ivPointArray));
					}
				}
			} else if(action.equals("1027")) {
				
				String state = SmokeFireUtils.getState(text);
				if("1".equals(state)) {
					
					Toast.makeText(getApplicationContext(), R.string.exit_temp_group_tip, Toast.LENGTH_SHORT).show();
				} else {
					
					Toast.makeText(getApplicationContext(), R.string.exit_temp_group_failed, Toast.LENGTH_SHORT).show();
				}
			} else if(action.equals("1005")) {
                
				// 解析附近派对
				List nearlyparty = SmokeFireUtils.parsePartyList(text);
                
                // Only the first entry of the parsed list is used.
                if(null != nearlyparty && nearlyparty.size() > 0) {
                	
                	groupDetail = (DeviceBean) nearlyparty.get(0);
                	
                	if(null != groupDetail) {
                		
                		// 设置组的创建者和成员数
                		groupCreatorName.setText(groupDetail.getOwner());
                		groupMemberCount.setText(groupDetail.getZone());
                		
                		// The edit control is shown when the level value equals the current
                		// account, and it is never hidden again here.
                		if(groupDetail.getLevel().equals(SmokeFireApplication.userAccount)) {
                			editColleague.setVisibility(View.VISIBLE);
                		}
                		
                		if(!TextUtils.isEmpty(groupDetail.getLevel())) {
                			// 向服务器获取该对象的详情
                            SmokeFireUtils.sendFriendRequest((SmokeFireApplication) getApplicationContext(),
                            		groupDetail.getLevel());
                		}
                	}
                }
			} else if(action.equals("1023")) {
				// 群详情
				String state = SmokeFireUtils.getState(text);

				if(state.equals("1")) {
					
					if(!infoLoaded) {
						
						infoLoaded = true;
						
						// 获取详情对象
						groupSummary = SmokeFireUtils.parseReceiverInfo(text);
						
						if(null != groupSummary) {
							// 设置信息
							groupIntro.setText(groupSummary.getCategory());
						}
					}
				}
			}
		}
	}
}
