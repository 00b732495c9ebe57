/*
 * Shows another user's profile. It reads the target account from the launching intent, sends
 * requests through SmokeFireUtils or the application's cached list, and fills views when the
 * matching broadcast replies reach onBroadcast. The constructor names the reply actions. onCreate
 * binds views and sends the first requests. The "1023" reply is parsed into partyInfo and drawn
 * once by bindPartyInfo, while "1069" tag replies are drawn by showTags. Clicks queue further
 * requests whose replies also arrive in onBroadcast, so partyInfo, extraBean, currentPosition and
 * pendingEnter carry state from a click to the reply it waits for.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.GroupAdapter;
import com.brarovia.smokefire.adapter.PartyAdapter;
import com.brarovia.smokefire.dialog.FriendMoreDialog;
import com.brarovia.smokefire.model.BaseInfo;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.ExtraBean;
import com.brarovia.smokefire.model.KeyedBean;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.storage.RemarkDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;
import com.brarovia.smokefire.view.FlowLayout;
import com.brarovia.smokefire.view.PictureViewerLayout;
import com.brarovia.smokefire.view.ScrollViewExtend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Profile screen for another account. BroadcastActivity hands each received reply to onBroadcast,
 * and this class only reacts through that method and its click listeners.
 */
public class LookOtherInfoActivity extends BroadcastActivity {
	
	private RelativeLayout headerLayout;
	private TextView headerNameView;
	private TextView headerLabelView;
	private RelativeLayout footerLayout;
	private ImageView avatarView;
	private TextView nickNameView;
	private TextView constellationView;
	private TextView signatureView;
	private ListView partyListView;
	private ListView otherListView;
	private ImageView chatButton;
	private ImageView followButton;
	private ImageView moreButton;
	
	private ImageView vipIcon;
	private RelativeLayout mainLayout;

	private LinearLayout listLayout;

	private ScrollViewExtend scrollView;

	private PictureViewerLayout pictureViewer;
	
	SettingsStore preferenceStore;
	
	View guideMask;
	ImageView guideArrow;
	
	private RemarkDao remarkHelper;

	private LinearLayout bottomBar;

	/**
	 * Set by the footer and other_info_title_view10 clicks. The "1005" reply opens a party screen
	 * only while this is true and then clears it, so "1005" replies that no click asked for are
	 * ignored.
	 */
	boolean pendingEnter = false;

	private TextView partyTitleView;
	private TextView ageView;
	private TextView genderView;
	private TextView distanceView;
	private TextView signatureTextView;

	private TextView date1View;

	private View block1View;
	private View line2View;
	private TextView date2View;

	private View line3View;
	private View line4View;
	private TextView date3View;

	private View line5View;
	private View line6View;

	private View block1Holder;

	private LinearLayout tagsContainer;

	private FlowLayout tagsLayout;
	
	/**
	 * Action codes passed to BroadcastActivity. onBroadcast has one branch for each of these
	 * twelve strings, so a code added here needs its own branch there before it does anything in
	 * this class.
	 */
	public LookOtherInfoActivity() {
		super(new String[]{"1023", "1004", "1033", "1027", "change_remark", "1029", "1005", "details_collect_success",
				"details_cancle_collect", "1014", "1054", "1069"});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lookfriend_more);
		
		PushAgent.getInstance(LookOtherInfoActivity.this).onAppStart();
		
		getApplication();

		mainLayout = (RelativeLayout) this.findViewById(R.id.main_layout);

		listLayout = (LinearLayout) this.findViewById(R.id.listlayout2);
		
		headerNameView = (TextView) this.findViewById(R.id.nick_name2);
		headerLabelView = (TextView) this.findViewById(R.id.other_info_title_view2);
		headerLayout = (RelativeLayout) this.findViewById(R.id.other_info_header_layout);
		footerLayout = (RelativeLayout) this.findViewById(R.id.footer_info_layout);
		
		block1View = this.findViewById(R.id.block1View);
		block1Holder = this.findViewById(R.id.block1Holder);
		date1View = (TextView) this.findViewById(R.id.date1View);

		line2View = this.findViewById(R.id.line2View);
		line3View = this.findViewById(R.id.line3View);
		date2View = (TextView) this.findViewById(R.id.date2View);

		line4View = this.findViewById(R.id.line4View);
		line5View = this.findViewById(R.id.line5View);
		date3View = (TextView) this.findViewById(R.id.date3View);

		line6View = this.findViewById(R.id.line6View);

		partyTitleView = (TextView) this.findViewById(R.id.other_party_title_view);

		avatarView = (ImageView) this.findViewById(R.id.avatar_view);
		nickNameView = (TextView) this.findViewById(R.id.name_view);
		this.findViewById(R.id.iv_user_sex);
		this.findViewById(R.id.tv_user_age);
		constellationView = (TextView) this.findViewById(R.id.constellation_view);
		this.findViewById(R.id.tv_user_signature);
		signatureView = (TextView) this.findViewById(R.id.signature_view);
		this.findViewById(R.id.distance_you);
		partyListView = (ListView) this.findViewById(R.id.school_list_view);
		otherListView = (ListView) this.findViewById(R.id.school_list_view2);

		chatButton = (ImageView) this.findViewById(R.id.chat_button2);
		followButton = (ImageView) this.findViewById(R.id.follow_button);
		this.findViewById(R.id.iv_party_img);
		moreButton = (ImageView) this.findViewById(R.id.more_button);
		
		bottomBar = (LinearLayout) this.findViewById(R.id.footer_info);

		scrollView = (ScrollViewExtend) this.findViewById(R.id.scrollview);

		pictureViewer = (PictureViewerLayout) this.findViewById(R.id.pv_other_info);

		vipIcon = (ImageView) this.findViewById(R.id.vip_icon);
		
		guideMask = this.findViewById(R.id.mask);
		guideArrow = (ImageView) this.findViewById(R.id.guide_arrow);
		
		tagsContainer = (LinearLayout) this.findViewById(R.id.tags_container);
		tagsLayout = (FlowLayout) this.findViewById(R.id.badges_layout);

		ageView = (TextView) this.findViewById(R.id.user_age_text_age);
		distanceView = (TextView) this.findViewById(R.id.user_distance_text_distance);
		genderView = (TextView) this.findViewById(R.id.user_sex_text_sex);
		signatureTextView = (TextView) this.findViewById(R.id.user_qianming_text_qianming);

		preferenceStore = SettingsStore.getInstance(getApplicationContext());
		
		preferenceStore.getString2("nick_name", "");
		
		remarkHelper = RemarkDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
		
		// Both buttons stay disabled until bindPartyInfo receives a non-null profile from the
		// "1023" reply.
		chatButton.setEnabled(false);
		followButton.setEnabled(false);

		// Each view gets its own instance of the inner listener, which dispatches on the view id,
		// so sharing one instance would behave the same.
		moreButton.setOnClickListener(new LookOtherInfoClickListener());
		avatarView.setOnClickListener(new LookOtherInfoClickListener());
		
		chatButton.setOnClickListener(new LookOtherInfoClickListener());
		// The follow button uses the top-level class of the same name in this package, not the
		// inner class below, so its clicks are handled there.
		followButton.setOnClickListener(new com.brarovia.smokefire.activity.LookOtherInfoClickListener(this, (byte) 0));
		guideMask.setOnClickListener(new LookOtherInfoClickListener());
		guideArrow.setOnClickListener(new LookOtherInfoClickListener());
		
		headerNameView.setOnClickListener(new LookOtherInfoClickListener());
		headerLabelView.setOnClickListener(new LookOtherInfoClickListener());
		headerLayout.setOnClickListener(new LookOtherInfoClickListener());
		footerLayout.setOnClickListener(new LookOtherInfoClickListener());
		nickNameView.setOnClickListener(new LookOtherInfoClickListener());
		tagsLayout.setOnClickListener(new LookOtherInfoClickListener());
		
		Intent intent = getIntent();
		
		if (intent != null) {
			// The "other_info" extra is the target account id. If it is missing or empty, no
			// request is sent and the buttons stay disabled.
			otherId = intent.getStringExtra("other_info");

			Logger.error("ParentActivity", "other info = " + otherId);

			if (!TextUtils.isEmpty(otherId)) {

				SmokeFireApplication smokeFireApplication = ((SmokeFireApplication) getApplicationContext());

				SmokeFireUtils.sendFriendRequest(smokeFireApplication, otherId);

				// On one's own profile the bottom bar is hidden and no "31" request is queued. Any
				// other account gets a request, keyed by TAP, TUID, TUITAG and FID, added to the
				// application's cached list.
				if (otherId.equals(SmokeFireApplication.userAccount)) {
					bottomBar.setVisibility(View.GONE);
				} else {
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("TAP", "31");
					map.put("TUID", SmokeFireApplication.userAccount);
					map.put("TUITAG", SmokeFireApplication.loginToken);
					map.put("FID", otherId);
					smokeFireApplication.getCachedList().add(SmokeFireUtils.mapToJsonString(map));
				}

				Logger.error("ParentActivity", "other info  0 = " + otherId);
				
				// Sent with mode "2" when the screen opens. The avatar click sends the same call
				// with "1".
				SmokeFireUtils.sendTsgSet(smokeFireApplication, otherId, "", "", "2");
				Log.d("123", "dddddddddddddddddddddddddddd");
			}
		}
	}

	String otherId;
	ExtraBean extraBean;
	ProductBean partyInfo;
	private List tagList;

	private boolean hasRequestedDetails;
	
	/**
	 * Fills the profile from a parsed ProductBean. Nothing happens on null. onBroadcast calls it
	 * at most once per screen because of the hasRequestedDetails guard.
	 */
	private void bindPartyInfo(ProductBean partyInfo) {

		Logger.debug("ParentActivity", "receiver 5  ....");
		Log.d("123", "666666666"+partyInfo);

		if (partyInfo == null) {
			return;
		} 

		chatButton.setEnabled(true);
		followButton.setEnabled(true);
		
		// Remarks are keyed by getDescription. A stored local remark replaces the title in both
		// the name and the party heading, e.g. remark "Ann" gives "Ann的聚会".
		if (remarkHelper.hasRemark(partyInfo.getDescription())) {			    
			String remark = remarkHelper.getRemark(partyInfo.getDescription());
			nickNameView.setText(remark);	
			partyTitleView.setText(remark + "的聚会");
		} else {
			nickNameView.setText(partyInfo.getTitle());	
			partyTitleView.setText(partyInfo.getTitle() + "的聚会");
		}
		
		ageView.setText(SmokeFireUtils.calculateAge(partyInfo.getBirthday()));
		
		// The price field carries the signature text. An empty value or the literal string "null"
		// clears the text and hides the signature row.
		if (TextUtils.isEmpty(partyInfo.getPrice()) || partyInfo.getPrice().equals("null")) {
			signatureTextView.setText("");
			signatureView.setVisibility(View.GONE);

		} else {
			signatureTextView.setText(partyInfo.getPrice());
			signatureView.setVisibility(View.VISIBLE);

		}

		String birthday = partyInfo.getBirthday();
		
		String constellation = "";
		
		Logger.debug("DateUtils", "date = " + birthday);
		
		if (!TextUtils.isEmpty(birthday)) {
			
			// Only the date part before the first space is used. Any dash-separated date must have
			// at least three parts, all numeric, or parsing throws. Example: "1990-03-25 00:00:00"
			// gives "1990-03-25", so month 3 and day 25.
			String[] split = birthday.split(" ");
			
			String dateStr = split[0];
			
			if (dateStr.contains("-")) {
				
				String[] split2 = dateStr.split("-");
				
				String monthStr = split2[1];
				String dayStr = split2[2];
				
				int month = Integer.parseInt(monthStr);
				int day = Integer.parseInt(dayStr);
				
				// Each month has one cutoff day. Days before it give the sign carried over from
				// the previous month, and later days give the next sign. For example, month 3 day
				// 25 is not below 21, so 白羊座. Month 1 day 19 gives 摩羯座 and day 20 gives 水瓶座. A
				// month outside 1 to 12 leaves the text empty.
				switch (month) {
				case 1:
					if (day < 20)
						constellation = "摩羯座"; 
					else
						constellation = "水瓶座";
					break;
				case 2:
					if (day < 19)
						constellation = "水瓶座";
					else
						constellation = "双鱼座";
					break;
				case 3:
					if (day < 21)
						constellation = "双鱼座";
					else
						constellation = "白羊座";
					break;
				case 4:
					if (day < 20)
						constellation = "白羊座";
					else
						constellation = "金牛座";
					break;
				case 5:
					if (day < 21)
						constellation = "金牛座";
					else
						constellation = "双子座";
					break;
				case 6:
					if (day < 22)
						constellation = "双子座";
					else
						constellation = "巨蟹座";
					break;
				case 7:
					if (day < 23)
						constellation = "巨蟹座";
					else
						constellation = "狮子座";
					break;
				case 8:
					if (day < 23)
						constellation = "狮子座";
					else
						constellation = "处女座";
					break;
				case 9:
					if (day < 23)
						constellation = "处女座";
					else
						constellation = "天秤座";
					break;
				case 10:
					if (day < 24)
						constellation = "天秤座";
					else
						constellation = "天蝎座";
					break;
				case 11:
					if (day < 22)
						constellation = "天蝎座";
					else
						constellation = "射手座";
					break;
				case 12:
					if (day < 22)
						constellation = "射手座";
					else
						constellation = "摩羯座";
					break;
				default:
					break;
				}
			}
		}
		
		constellationView.setText(constellation);		

		// Brand "1" shows 男 and "2" shows 女. Any other value leaves the gender text as it was.
		if (partyInfo.getBrand().equals("1")) {
			genderView.setText("男");
		} else if (partyInfo.getBrand().equals("2")) {
			genderView.setText("女");
		}
		
		String distance = partyInfo.getStock();
		
		distanceView.setText(UiUtils.formatDistance(distance));
		
		// Color "1" marks the VIP icon. The guide overlay shows while the stored
		// is_frist_in_other_details flag is still 0. Only a tap on the mask sets the flag to 1.
		if (partyInfo.getColor().equals("1")) {
			
			vipIcon.setVisibility(View.VISIBLE);
			
			if (preferenceStore.getInt2("is_frist_in_other_details", 0) == 0 ) {
				guideMask.setVisibility(View.VISIBLE);
				guideArrow.setVisibility(View.VISIBLE);
			}
		}
		
		final List extraList = partyInfo.getTags();	
		
		List picList = partyInfo.getImages();
		
		// These layouts are only ever made visible here, never hidden, so an empty list leaves
		// them as the layout file defines them.
		if (extraList.size() > 0) {
			listLayout.setVisibility(View.VISIBLE);
		}
		if (picList.size() > 0) {
			mainLayout.setVisibility(View.VISIBLE);
		}

		// Only the first three entries fill date rows. Each row shows characters 5 through 9 of
		// value5, so value5 needs at least ten characters, e.g. "2015-06-18 20:30" shows "06-18".
		for(int i = 0; i < extraList.size(); i++){
			ExtraBean extra = new ExtraBean();
			extra = (ExtraBean) extraList.get(i);
			if(i == 0){
				date1View.setText(extra.getValue5().charAt(5)+""+extra.getValue5().charAt(6)+""+extra.getValue5().charAt(7)+""+extra.getValue5().charAt(8)+""+extra.getValue5().charAt(9));
			}else if(i == 1){
				date2View.setText(extra.getValue5().charAt(5)+""+extra.getValue5().charAt(6)+""+extra.getValue5().charAt(7)+""+extra.getValue5().charAt(8)+""+extra.getValue5().charAt(9));
		
			}else if(i == 2){
				date3View.setText(extra.getValue5().charAt(5)+""+extra.getValue5().charAt(6)+""+extra.getValue5().charAt(7)+""+extra.getValue5().charAt(8)+""+extra.getValue5().charAt(9));
	
			}
		}
		
		// Rows are revealed cumulatively: one entry shows row one, two entries show rows one and
		// two, three show all three. More than three reveals no row in this method.
		if(extraList.size() == 1){
			block1View.setVisibility(View.VISIBLE);
			block1Holder.setVisibility(View.VISIBLE);
			date1View.setVisibility(View.VISIBLE);
			line2View.setVisibility(View.VISIBLE);
		}else if(extraList.size() == 2){
			block1View.setVisibility(View.VISIBLE);
			block1Holder.setVisibility(View.VISIBLE);
			date1View.setVisibility(View.VISIBLE);
			line2View.setVisibility(View.VISIBLE);
			
			block1View.setVisibility(View.VISIBLE);
			line3View.setVisibility(View.VISIBLE);
			date2View.setVisibility(View.VISIBLE);
			line4View.setVisibility(View.VISIBLE);		
		}else if(extraList.size() == 3){
			block1View.setVisibility(View.VISIBLE);
			block1Holder.setVisibility(View.VISIBLE);
			date1View.setVisibility(View.VISIBLE);
			line2View.setVisibility(View.VISIBLE);
			
			block1View.setVisibility(View.VISIBLE);
			line3View.setVisibility(View.VISIBLE);
			date2View.setVisibility(View.VISIBLE);
			line4View.setVisibility(View.VISIBLE);
			block1View.setVisibility(View.VISIBLE);
			line5View.setVisibility(View.VISIBLE);
			date3View.setVisibility(View.VISIBLE);
			line6View.setVisibility(View.VISIBLE);
		}else if(extraList.size()>3){
			
		}
		
		// Reads the field, not the parameter. From the "1023" branch both are the same object. A
		// BaseInfo built from size and weight goes at index 0 ahead of the reviews before the list
		// reaches the picture viewer.
		if (this.partyInfo != null) {
			
			List<String> partyImageList = new ArrayList<String>();
			
			List reviews = this.partyInfo.getReviews();
			BaseInfo BaseInfos = new BaseInfo(this.partyInfo.getSize(), this.partyInfo.getWeight());
			reviews.add(0, BaseInfos);
			pictureViewer.setImageList(reviews);
			pictureViewer.setIsEditImage(false);
			pictureViewer.setFromWhere(2);
		}
		
		Log.d("123", "6777777"+extraList.toString());
		
		Log.v("TAG", "partylist de length"+extraList.size());
		// Each list gets its adapter, is resized through UiUtils, and then the scroll view returns
		// to the top, so the header is shown after the content loads.
		if (extraList != null) {
			PartyAdapter partyAdapter = new PartyAdapter(LookOtherInfoActivity.this, extraList);
			Log.e("partyList", extraList.toString());
			partyListView.setAdapter(partyAdapter);
			UiUtils.setListHeightToContent(partyListView);
			
			partyListView.setOnItemClickListener(new PartyItemClickListener2(LookOtherInfoActivity.this));
			scrollView.smoothScrollTo(0, 0);
		}
		
		if (picList != null) {
			GroupAdapter groupAdapter = new GroupAdapter(LookOtherInfoActivity.this, picList);
			otherListView.setAdapter(groupAdapter);
			UiUtils.setListHeightToContent(otherListView);
			
			otherListView.setOnItemClickListener(new OtherInfoGroupClickListener(LookOtherInfoActivity.this));
			scrollView.smoothScrollTo(0, 0);
		}
		
	}
	
	/**
	 * Dispatches one reply on its action string. The payload JSON comes from the "receive_json"
	 * extra, and each branch reads state, set value or selo from it through SmokeFireUtils.
	 */
	@Override
	public final void onBroadcast(Intent receiverIntent) {
		if (receiverIntent != null) {
			
			String action = receiverIntent.getAction();
			
			String sendJson = receiverIntent.getStringExtra("receive_json");
			
			if (action.equals("1023")) {
				
				Logger.error("ParentActivity", "other info 2  = " + otherId);

				String state = SmokeFireUtils.getState(sendJson); // 返回状态
				if (state.equals("1")) {
					
					// Only the first successful "1023" reply is bound. Later ones return early, so
					// bindPartyInfo never runs twice on one screen. A failed reply does not set
					// the flag, so a later success still binds.
					if (hasRequestedDetails) {
						return;
					}
					else {
						hasRequestedDetails = true;
					}
					
					Logger.debug("ParentActivity", "receiver 4...........");
					
					partyInfo = SmokeFireUtils.parseReceiverInfo(sendJson);
					
					// Stores the profile's description in the shared static UiUtils.cursor before
					// the views are filled.
					UiUtils.cursor = partyInfo.getDescription();
					
					Log.d("1234", "44444uu"+sendJson);
					bindPartyInfo(partyInfo);
				}

			}
			// 成为访客
			else if (action.equals("1033")) {
				if (SmokeFireUtils.getState(sendJson).equals("1")) {
					Logger.error("ParentActivity", "成为访客成功........");
				} else {
					Logger.error("ParentActivity", "成为访客失败........");
				}
			}
			// 点赞
			else if (action.equals("1004")) {
				String messageSetValue = SmokeFireUtils.getSetValue(sendJson);
				String state = SmokeFireUtils.getState(sendJson);
				String message = SmokeFireUtils.getErrorMessage(sendJson);
				
				// Set value "1": state "1" shows firewood_collections_fail, other states map
				// message codes "4" to "7" to their toasts, and an empty state shows nothing. Set
				// "2" and "3" show a success toast for state "1" and a failure toast otherwise.
				if ("1".equals(messageSetValue)) {
					if (!TextUtils.isEmpty(state)) {
						if ("1".equals(state)) {
							Toast.makeText(
									getApplicationContext(),
									R.string.firewood_collections_fail,
									Toast.LENGTH_SHORT).show();
						} else if (!TextUtils.isEmpty(message)) {
							if ("4".equals(message)) {
								Toast.makeText(
										getApplicationContext(),
										R.string.priase_not_friends,
										Toast.LENGTH_SHORT).show();
							} else if ("5".equals(message)) {
								Toast.makeText(
										getApplicationContext(),
										R.string.firewood_collections_fail,
										Toast.LENGTH_SHORT).show();
							} else if ("6".equals(message)) {
								Toast.makeText(getApplicationContext(),
										R.string.fir_already_collect,
										Toast.LENGTH_SHORT).show();
							} else if ("7".equals(message)) {
								Toast.makeText(getApplicationContext(),
										R.string.fir_cancle_fail,
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				} else if ("2".equals(messageSetValue)) {
					if ("1".equals(state)) {
						Toast.makeText(getApplicationContext(),
								R.string.cancel_urge_thank_you,
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.urge_to_cancel_fail,
								Toast.LENGTH_SHORT).show();
					}
				} else if ("3".equals(messageSetValue)) {
					if ("1".equals(state)) {
						Toast.makeText(getApplicationContext(),
								R.string.already_collections,
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.fir_query_fail, Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
			// 关注
			else if (action.equals("1027")) {
				// State "1" shows attention_success. Any other state shows
				// cancle_attention_success.
				if ("1".equals(SmokeFireUtils.getState(sendJson))) {
					Toast.makeText(getApplicationContext(),
							R.string.attention_success, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(getApplicationContext(),
							R.string.cancle_attention_success,
							Toast.LENGTH_SHORT).show();
				}
			}
			// 修改备注名
			else if (action.equals("change_remark")) {
				// Needs partyInfo from a bound "1023" reply. It refreshes only the name view; the
				// party heading keeps the name it was bound with.
				String remark = remarkHelper.getRemark(partyInfo.getDescription());
				nickNameView.setText(remark);
			} 
			// 查询是否关注
			else if (action.equals("1029")) {
				String state = SmokeFireUtils.getState(sendJson);
				String setValue = SmokeFireUtils.getSetValue(sendJson);
				
				// Friend and set "1" opens the more dialog in friend mode. Friend and set "2"
				// shows priase_not_friends. Non-friend and set "1" opens it in non-friend mode.
				// Non-friend and set "2" sends sendFriendSet with "3". Any other state does
				// nothing.
				if (state.equals("1")) {
					List<RecordBean> result = SmokeFireUtils.parseFriends(this, sendJson);
					
					if (containsOtherId(result)) {
						if ("1".equals(setValue)) {
							new FriendMoreDialog(LookOtherInfoActivity.this, otherId, true).show();
						} 
						else if ("2".equals(setValue)){
							Toast.makeText(getApplicationContext(),
									R.string.priase_not_friends,
									Toast.LENGTH_SHORT).show();
						}
					} else {
						if ("1".equals(setValue)) {
							new FriendMoreDialog(LookOtherInfoActivity.this, otherId, false).show();
						} else if ("2".equals(setValue)){
							SmokeFireUtils.sendFriendSet((SmokeFireApplication) getApplicationContext(),
							otherId, "3");
						}
					}
				}
			}
			// 进入到聚会
			else if (action.equals("1005")) {
				List<DeviceBean> list = SmokeFireUtils
						.parsePartyList(sendJson);

				// The first parsed entry is stored as userInfo even when no screen opens.
				// Navigation also needs partyInfo, an extraBean chosen by the footer click, and
				// pendingEnter.
				if (list != null && list.size() > 0) {
					userInfo = list.get(0);
					if (partyInfo != null && extraBean != null){

						if (pendingEnter) {
							pendingEnter = false;
						}
						else {
							return;
						}
						
						// If the current user's account matches getValue4 of the selected entry,
						// MyLaunchPartyDetailsActivity opens, any other account opens
						// PartyDetailsActivity; both get the parsed party, userInfo.
						if (SmokeFireApplication.userAccount.equals(extraBean.getValue4())) {		
							Intent intent = new Intent(LookOtherInfoActivity.this,
									MyLaunchPartyDetailsActivity.class);
							intent.putExtra("current_pos", currentPosition);
							intent.putExtra("party_id", extraBean.getValue1());
							intent.putExtra("party_info", userInfo);
							intent.putExtra("from_where", 101);
							intent.putExtra("countliuyan", userInfo.getSerial());
							startActivity(intent);
						}
						else {
							Intent intent = new Intent(LookOtherInfoActivity.this,
									PartyDetailsActivity.class);
							intent.putExtra("current_pos", currentPosition);
							intent.putExtra("party_id", extraBean.getValue1());
							intent.putExtra("party_info", userInfo);
							intent.putExtra("from_where", 1001);
							intent.putExtra("countliuyan", userInfo.getSerial());
							startActivity(intent);
						}
					}
				}
			}
			// 收藏成功
			else if (action.equals("details_collect_success")) {
				Toast.makeText(getApplicationContext(),
						R.string.fir_collections_success, Toast.LENGTH_SHORT)
						.show();
			} else if (action.equals("details_cancle_collect")) {
				Toast.makeText(getApplicationContext(), R.string.urge_success,
						Toast.LENGTH_SHORT).show();
			} 
			else if (action.equals("1014")) {
				String selo = SmokeFireUtils.getSelo(sendJson);
				
				// 根据标识赋值
				if (selo.equals("3")) {
					// Only the first list entry is considered, because the loop always breaks
					// after one pass. If that entry is null, no chat room opens.
					List<BarInfo> list=SmokeFireUtils.parseBarInfoList(sendJson);
					
					if (list != null && list.size() > 0) {
						for (BarInfo groupInfo : list) {
							if (groupInfo != null) {
								Intent intent = new Intent(LookOtherInfoActivity.this,
										ChatRoomActivity.class);
								intent.putExtra("bar_info", groupInfo);
								startActivity(intent);
								SettingsStore.getInstance(getApplicationContext()).saveBarInfo(groupInfo);
							}
							break;
						}
					}
				}
			}
			else if (action.equals("1054")) {
	
				if (SmokeFireUtils.getState(sendJson).equals("1")) {
					Logger.error("ParentActivity", "推送成功....");
				}
			}
			// 查询访客tag
			else if (action.equals("1069")) {
				String state = SmokeFireUtils.getState(sendJson);
				String setValue = SmokeFireUtils.getSetValue(sendJson);
				
				// Tags are drawn only when state is "1" and the set value is "2". showTags hides
				// the container for a null or empty list.
				if (state.equals("1") && setValue.equals("2")) {
					tagList = SmokeFireUtils.parseTags(sendJson);
					showTags();
				}
			}
		}
	}
	
	/**
	 * 显示标签云
	 */
	private void showTags() {
		// Rebuilds the tag cloud from scratch on each call by clearing the FlowLayout first.
		// Margins and padding are in pixels, and the 12.0f text size is in scaled pixels. Each tag
		// shows the key of its KeyedBean.
		if (tagList == null || tagList.size() <= 0) {
			tagsContainer.setVisibility(View.GONE);
		} else {
			
			tagsContainer.setVisibility(View.VISIBLE);
			
			if (tagsLayout != null) {
				tagsLayout.removeAllViews();
			}
			
			for (int i = 0; i < tagList.size(); i++) {
				TextView tagView = new TextView(LookOtherInfoActivity.this);
				ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.setMargins(20, 10, 20, 10);
				tagView.setLayoutParams(params);
				tagView.setPadding(10, 0, 30, 0);
				tagView.setGravity(Gravity.CENTER);
				tagView.setTextSize(12.0f);
				tagView.setTextColor(getResources().getColor(R.color.red));
				tagView.setBackgroundResource(R.drawable.tag2);
				KeyedBean tag = (KeyedBean) tagList.get(i);
				String key = tag.getKey();
				tagView.setText(key);
				tagsLayout.addView(tagView);
			}
			
			scrollView.smoothScrollTo(0, 0);
		}
	}

	/**
	 * Linear scan that compares each record's phone value with otherId. It returns true on the
	 * first match, and an empty list gives false.
	 */
	private boolean containsOtherId(List<RecordBean> result) {
		for (RecordBean recordBean : result) {
			if (recordBean.getPhone().equals(otherId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Index into partyInfo's tag list. The footer click always sets it to 0, and the "1005" branch
	 * passes it as "current_pos".
	 */
	int currentPosition;
	private DeviceBean userInfo;
	
	/**
	 * Handles clicks for every view wired in onCreate except the follow button, by switching on
	 * the clicked view's id.
	 */
	class LookOtherInfoClickListener
			implements
				android.view.View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
				// The intent variable declared in this case is in scope for the whole switch
				// block, so later cases reuse it. Only a request is sent here; the dialog opens
				// from the "1029" branch of onBroadcast.
				case R.id.more_button :
					Intent intent;
					// The friend list reply ("1029", set "1") opens the more sheet, with the
					// remark option only for a friend.
					SmokeFireUtils.sendPartyRemove((SmokeFireApplication) getApplicationContext(), "1");
					break;
					
				// Tapping the arrow hides the guide only for this visit, because the first-visit
				// flag is stored only in the mask case.
				case R.id.guide_arrow :
					guideMask.setVisibility(View.GONE);
					guideArrow.setVisibility(View.GONE);
					
					break;
					
				case R.id.mask :
					preferenceStore.putInt("is_frist_in_other_details", 1);
					
					guideMask.setVisibility(View.GONE);
					guideArrow.setVisibility(View.GONE);
				
					break;
					
				// Only sends the request. ChatRoomActivity is started only from the "1014" branch
				// of onBroadcast, when selo is "3".
				case R.id.chat_button2:
					SmokeFireUtils.sendBarGet((SmokeFireApplication) getApplicationContext(), otherId, "3");
					break;
					
				// Does nothing until the profile is bound. Otherwise it opens
				// MyDetailsWindowActivity with the profile and then sends sendTsgSet in mode "1".
				case R.id.avatar_view :
					if (partyInfo != null) {
							intent = new Intent(LookOtherInfoActivity.this,
									MyDetailsWindowActivity.class);
							
							intent.putExtra("party_info", partyInfo);
							
							startActivity(intent);
							
							SmokeFireUtils.sendTsgSet(((SmokeFireApplication) getApplicationContext())
									, otherId, "", "", "1");
					}				
					break;
					
				case R.id.name_view:
				case R.id.other_info_title_view2:
				case R.id.other_info_header_layout:
				case R.id.badges_layout:
					
					if (partyInfo == null) {
						return;
					}

					// 进入到未点亮的聚会
					if ("0".equals(partyInfo.getSize())) {
						
						UiUtils.showToast(LookOtherInfoActivity.this, "还有没点亮的聚会哦！\n（点亮方法：把自己声音灌注进聚会中）", Toast.LENGTH_LONG);
						
						Log.d("TAG", "err.message===="+"没有点亮的聚会");
						
						LookOtherInfoActivity.this.finish();
						
						return;
					}
		
					// The request bean carries the target account as title and the profile
					// description. The packed JSON is queued on the application's cached list
					// rather than sent directly.
					ProductBean bean = new ProductBean();
					bean.setTitle(otherId); // 标题为用户id
					bean.setDescription(partyInfo.getDescription());
					Map<String, Object> map = new ConcurrentHashMap<String, Object>();
					map.put(Dict.getValue(Dict.TUID), SmokeFireApplication.userAccount);
					map.put(Dict.getValue(Dict.MAI), bean);
					map.put(Dict.getValue(Dict.TAP), Dict.getValue(Dict.TAP_RECEIVER_LOCATE));
					map.put(Dict.getValue(Dict.TUITAG), SmokeFireApplication.loginToken);
					String packJson = SmokeFireUtils.mapToJsonString(map);
					((SmokeFireApplication) SmokeFireApplication.appContext).getCachedList().add(packJson);
					break;
				// pendingEnter is set before MainActivity opens, so a "1005" reply that arrives
				// later may still open a party screen if extraBean is already set.
				case R.id.other_info_title_view10 :
					intent = new Intent(LookOtherInfoActivity.this,
							MainActivity.class);
					intent.putExtra("other_info", otherId);
					pendingEnter = true;
					startActivity(intent);
					break;
				// Needs a bound profile with at least one tag entry, because entry 0 becomes
				// extraBean. Its value1 is the party id sent in the details request. pendingEnter
				// is set so the "1005" reply opens the party screen.
				case R.id.footer_info_layout :	
					
					if (partyInfo == null) {
						return;
					} 

					currentPosition = 0;
					extraBean = (ExtraBean) partyInfo.getTags().get(currentPosition);
					
					Log.i("TAG", "extraBean====="+extraBean.getValue1());

					String currentPartId = extraBean.getValue1();
					Map<String, Object> params = new ConcurrentHashMap<String, Object>();
					params.put(Dict.getValue(Dict.TAP), Dict.getValue(Dict.TAP_RECEIVER_DETAILS));
					params.put(Dict.getValue(Dict.TUID), SmokeFireApplication.userAccount);
					params.put(Dict.getValue(Dict.MAI), currentPartId);
					params.put(Dict.getValue(Dict.TUITAG), SmokeFireApplication.loginToken);
					String json = SmokeFireUtils.mapToJsonString(params);
					pendingEnter = true;
					((SmokeFireApplication) SmokeFireApplication.appContext).getCachedList().add(json);
					break;
				default:
					break;
			}
		}
	}
}
