/*
 * Screen shown after a party is published. onCreate loads nickname, head icon and sex from
 * SettingsStore and sends a friend request and a party-remove request. It reads from_where,
 * party_img and party_id from the intent. It copies these into the share fields and, for
 * from_where 1 or 2, sets the title, action text and bottom icon. onBroadcast handles action 1023,
 * which fills the party image list, and action 1029, which shows or hides the joiners row.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.GroupAdapter;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.storage.ShareLuckDao;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.List;

/**
 * 发布完成页面
 */

public class LaunchPartyFinishActivity extends BroadcastActivity {
	private ImageView backButton;// 返回按钮
	private TextView titleText;// 页面标题
	private LinearLayout joinersLayout;// 参与者布局
	private RelativeLayout partyLayout;// 派对图片布局
	private ImageView joinersIcon;
	private ImageView partyIcon;
	private TextView dateText;// 日期
	private TextView timeText;// 时间
	private TextView placeText;// 地点
	private TextView hintText;// 提醒
	private ListView partyListView;// 派对图片列表
	private ScrollView scrollView;// 滚动器
	private TextView actionText;// 发布文本
	private ImageView bottomIcon;
	private SettingsStore settingsStore;// 设置存储器
	String nickName;// 用户昵称
	String headIcon;// 用户头像
	private String sex;// 用户性别
	ProductBean party;// 派对信息
	private List joiners;// 参与者
	String partyImage;// 派对图片
	String partyId;// 派对ID
	int fromWhere;// 来自哪里
	int shareType;// 分享类型，即 fromWhere
	String shareTitle;// 分享标题：昵称
	String imageName;// 分享图片（服务器上的头像）
	String shareContent;// 分享图片的本地路径：派对图片

	/**
	 * Subscribes to actions 1023 and 1029, the only ones onBroadcast acts on.
	 */
	public LaunchPartyFinishActivity() {
		super(new String[] { "1023", "1029" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.party_launch_finish_root);
		backButton = (ImageView) findViewById(R.id.top_back);
		titleText = (TextView) findViewById(R.id.top_title);
		joinersLayout = (LinearLayout) findViewById(R.id.joiners_layout);
		partyLayout = (RelativeLayout) findViewById(R.id.party_layout);
		joinersIcon = (ImageView) findViewById(R.id.joiners_image);
		partyIcon = (ImageView) findViewById(R.id.party_image);
		dateText = (TextView) findViewById(R.id.party_date);
		timeText = (TextView) findViewById(R.id.party_time);
		placeText = (TextView) findViewById(R.id.party_place);
		hintText = (TextView) findViewById(R.id.party_hint);
		partyListView = (ListView) findViewById(R.id.party_list);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		actionText = (TextView) findViewById(R.id.party_launch);
		bottomIcon = (ImageView) findViewById(R.id.push_icon);
		// 从本地设置存储器获取昵称、头像、性别
		settingsStore = SettingsStore
				.getInstance(getApplicationContext());
		nickName = settingsStore.getString2("nick_name", "");
		headIcon = settingsStore.getString2(
				"head_icon", "");
		sex = settingsStore.getString2("current_account_sex", "");
		// 返回
		backButton.setOnClickListener(new LaunchPartyFinishClickListener(this, (byte) 0));
		// 打开参与者列表
		joinersLayout.setOnClickListener(new LaunchPartyFinishClickListener(this, (byte) 0));
		// 团队日期
		dateText.setOnClickListener(new LaunchPartyFinishClickListener(this, (byte) 0));
		// 团队时间
		timeText.setOnClickListener(new LaunchPartyFinishClickListener(this, (byte) 0));
		// 地点
		placeText.setOnClickListener(new LaunchPartyFinishClickListener(this, (byte) 0));
		// 提醒
		hintText.setOnClickListener(new LaunchPartyFinishClickListener(this, (byte) 0));
		// Both requests are sent on every creation. onBroadcast only acts on replies carrying
		// actions 1023 or 1029.
		SmokeFireUtils.sendFriendRequest(
				(SmokeFireApplication) getApplicationContext(),
				SmokeFireApplication.userAccount);
		SmokeFireUtils.sendPartyRemove(
				(SmokeFireApplication) getApplicationContext(), "1");
		Intent intent = getIntent();
		if (intent != null) {
			fromWhere = intent.getIntExtra("from_where", 0);
			partyImage = intent.getStringExtra("party_img");
			partyId = intent.getStringExtra("party_id");
			// The share fields are plain copies. shareType equals fromWhere, the title is the
			// nickname, the image is the head icon and the content is the party image path.
			shareType = fromWhere;
			shareTitle = nickName;
			imageName = headIcon;
			shareContent = partyImage;
			// Stays 0 when no account is signed in, so in case 1 the bottom icon is then hidden.
			int shareLuckFlag = 0;
			if (!TextUtils.isEmpty(SmokeFireApplication.userAccount)) {
				ShareLuckDao shareLuckDao = ShareLuckDao
						.getInstance(this,
								SmokeFireApplication.userAccount);
				shareLuckFlag = shareLuckDao.getShareLuckFlag();
			}
			// Any from_where other than 1 or 2, including the default 0, leaves the title, action
			// text and icon as the layout declares them.
			switch (fromWhere) {
			case 1:
				titleText.setText(getString(R.string.recipe_the_finish));
				actionText.setText(getString(R.string.recipe_the_finish));
				bottomIcon.setImageResource(R.drawable.push_blue);
				if(shareLuckFlag==1){
					bottomIcon.setVisibility(View.VISIBLE);
				}else{
					bottomIcon.setVisibility(View.GONE);
				}
				break;
			case 2:
				titleText.setText(getString(R.string.recipe_live_finish));
				actionText.setText(getString(R.string.recipe_live_finish));
				bottomIcon.setImageResource(R.drawable.push_red);
				// Sex "1" shows the icon and "2" hides it. Any other stored value, such as the
				// empty default, leaves its layout visibility.
				if (sex.equals("1")) {
					bottomIcon.setVisibility(View.VISIBLE);
				} else if (sex.equals("2")) {
					bottomIcon.setVisibility(View.GONE);
				}
				break;
			}
		}
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String receiveJson = intent.getStringExtra("receive_json");
			// Both actions act only when the state is "1". Any other state leaves the screen
			// unchanged.
			String state = SmokeFireUtils.getState(receiveJson);
			if (action.equals("1023")) {
				if (state.equals("1")) {
					party = SmokeFireUtils
							.parseReceiverInfo(receiveJson);
					// If parsing yields no party, the image area keeps its current visibility.
					if (party != null) {
						List images = party.getImages();
						// 显示派对图片
						if (images != null && images.size() > 0) {
							partyLayout.setVisibility(View.VISIBLE);
							partyIcon.setVisibility(View.VISIBLE);
							GroupAdapter adapter = new GroupAdapter(this,
									images);
							partyListView.setAdapter(adapter);
							// 派对图片点击事件
							partyListView
									.setOnItemClickListener(new LaunchPartyItemClickListener(this));
							// After the adapter is set, the list's height is sized to its items
							// and the scroll view is moved back to the top.
							UiUtils.setListHeightToContent(partyListView);
							scrollView.smoothScrollTo(0, 0);
						} else {
							partyLayout.setVisibility(View.GONE);
							partyIcon.setVisibility(View.GONE);
						}
					}
				}
			} else if (action.equals("1029")) {
				if (state.equals("1")) {
					joiners = SmokeFireUtils
							.parseFriends(this, receiveJson);
					// A null or empty joiners list hides both the joiners row and its icon.
					if (joiners != null && joiners.size() > 0) {
						joinersLayout.setVisibility(View.VISIBLE);
						joinersIcon.setVisibility(View.VISIBLE);
					} else {
						joinersLayout.setVisibility(View.GONE);
						joinersIcon.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
