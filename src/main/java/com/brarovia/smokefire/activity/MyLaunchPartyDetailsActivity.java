/*
 * Shows the details of a party the user launched, with its comments in a paged list under a
 * header, and lets the user post comments or replies. onCreate reads the party from the launching
 * intent, fills the header and fires the first comment and detail requests. Replies come back
 * through onBroadcast, keyed by the five action codes passed to the superclass. Comment pages
 * arrive under 1050 and advance pageIndexValue, which onLoadMore sends for the next page. Tapping
 * a comment sets the shared UiUtils.maxCount flag and replyToName, so sendLeaveWord posts a reply
 * instead of a plain comment.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.ShareHelper;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.CommentAdapter;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.PartyLeaveWordBean;
import com.brarovia.smokefire.model.ProfileBean2;
import com.brarovia.smokefire.storage.ExpressionDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;
import com.brarovia.smokefire.view.ExpressionInputLayout;
import com.brarovia.smokefire.view.KeyboardLayout;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class MyLaunchPartyDetailsActivity extends BroadcastActivity implements com.huewu.pla.lib.internal.PLA_AdapterView.OnItemClickListener, me.maxwin.view.XListView.IXListViewListener {
	String partyId;
	DeviceBean partyInfo;
	private int fromWhere;
	private int currentPos;
	
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions, reviewOptions;
	
	private XListView listView;
	/**
	 * replyList and the adapter both grow with each 1050 page, while reviewList is replaced
	 * outright by each accepted 1048 result.
	 */
	private List leaveWords = new ArrayList(), replyList = new ArrayList(), reviewList = new ArrayList();
	private ExpressionDao expressionDao;	
	
	private ImageView backButton,emptyView, partyImage, collectIcon, thumbIcon, sendEmojiButton, emojiButton;
	ImageView emojiToggle;
	private LinearLayout reviewContainer,bottomBar;
	private TextView titleText, addressText, timeText, priceText, joinCountText, contactText,reviewCountText,leaveWordText;
	LinearLayout joinLayout,leaveWordLayout;
	EditText inputEdit;
	private Button sendButton;
	private CommentAdapter adapter;
	ExpressionInputLayout expressionLayout;
	Context context=this;
	InputMethodManager inputMethodManager;
	RelativeLayout inputOverlay;
	private KeyboardLayout keyboardLayout;
	
	private int leaveWordCount;
	/**
	 * Sent as the paging argument of every comment request and advanced by the number of comments
	 * received, not by one. For example, the first request sends "1", and a reply with 10 comments
	 * makes the next request send "11".
	 */
	private int pageIndexValue = 1;
	/**
	 * Filled from the tapped comment's poster id in onItemClick and sent by sendLeaveWord only
	 * when UiUtils.maxCount is non-zero.
	 */
	private String replyToName = "";
	private boolean isReplying=false;
	
	public MyLaunchPartyDetailsActivity()
	{
		// These action strings are the ones onBroadcast tells apart; a reply whose action is not
		// among them is never dispatched here.
		super(new String[]{"1048","1050","1049","1032","1007"});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_party_details );
		// The caller must pass "countliuyan" as a decimal string. A missing or non-numeric value
		// makes Integer.parseInt throw NumberFormatException, and the activity fails to open.
		leaveWordCount = Integer.parseInt(getIntent().getStringExtra("countliuyan"));
		
		PushAgent.getInstance(this).onAppStart();
		
		Log.i("rr", "1");
		/*获取图片*/
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so it is configured only the first time any
		// screen needs it.
		if(!imageLoader.isInited()) ImageUtils.initImageLoader(this);
		// Options for the large party picture: a grey placeholder while loading, on failure or for
		// an empty URI, cached in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.showImageForEmptyUri(R.drawable.radius_grey)
			.showImageOnFail(R.drawable.radius_grey)
			.showImageOnLoading(R.drawable.radius_grey)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new SimpleBitmapDisplayer())
			.imageScaleType(ImageScaleType.EXACTLY).build();
		
			
			// Options for the round avatars of related users; a radius of 200 rounds them into
			// circles, with the default avatar shown while loading or on failure.
			reviewOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.showImageOnFail(R.drawable.avatar_image)
			.showImageOnLoading(R.drawable.avatar_image)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(200))
			.imageScaleType(ImageScaleType.EXACTLY).build();
		
			Log.i("rr", "2");
			  
		// 初始化View对象
		Log.i("rr", "3");
		listView = (XListView) findViewById(R.id.content_listview);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		Log.i("rr", "4");
		backButton = (ImageView) findViewById(R.id.title_back);
		Log.i("rr", "5");
		// The header is inflated without a parent and attached to the list before the adapter is
		// set at the end of onCreate, so it scrolls with the comments.
		View headerView = getLayoutInflater().inflate(R.layout.my_party_header, null);
		Log.i("rr", "6");
		emptyView = (ImageView) findViewById(R.id.empty_view);
		Log.i("rr", "7");
		partyImage = (ImageView) headerView.findViewById(R.id.my_party_image);
		Log.i("rr", "8");
		titleText = (TextView) headerView.findViewById(R.id.my_party_title);
		Log.i("rr", "9");
		addressText = (TextView) headerView.findViewById(R.id.my_party_address);
		Log.i("rr", "10");
		timeText = (TextView) headerView.findViewById(R.id.my_party_time);
		Log.i("rr", "11");
		headerView.findViewById(R.id.my_party_price_title);
		Log.i("rr", "12");
		priceText = (TextView) headerView.findViewById(R.id.my_party_price);
		Log.i("rr", "13");
		findViewById(R.id.join_button);
		Log.i("rr", "14");
		joinCountText = (TextView) headerView.findViewById(R.id.my_party_join_count);
		Log.i("rr", "15");
		contactText = (TextView) headerView.findViewById(R.id.my_party_contact);
		Log.i("rr", "16");
		reviewCountText=(TextView) headerView.findViewById(R.id.reviewCountText);
		Log.i("rr", "17");
		leaveWordText = (TextView) headerView.findViewById(R.id.my_party_review_count);
		Log.i("rr", "18");
		sendEmojiButton=(ImageView) findViewById(R.id.send_emoji_button);
		Log.i("rr", "19");
		joinLayout = (LinearLayout) findViewById(R.id.join_layout);
		Log.i("rr", "20");
		leaveWordLayout=(LinearLayout) findViewById(R.id.left_word_layout);
		Log.i("rr", "21");
		inputEdit = (EditText) findViewById(R.id.chat_edit);
		Log.i("rr", "22");
		sendButton = (Button) findViewById(R.id.chat_send_button);
		Log.i("rr", "23");
		collectIcon = (ImageView) headerView.findViewById(R.id.my_party_collect_icon);
		Log.i("rr", "24");
		thumbIcon = (ImageView) headerView.findViewById(R.id.my_party_thumb_icon);
		Log.i("rr", "25");
		keyboardLayout=(KeyboardLayout) findViewById(R.id.content_layout);
		Log.i("rr", "26");
		expressionLayout = (ExpressionInputLayout) findViewById(R.id.layout_expression);
		Log.i("rr", "27");
		emojiToggle = (ImageView) findViewById(R.id.chat_emojy);
		Log.i("rr", "28");
		emojiButton = (ImageView) findViewById(R.id.emoji_button);
		Log.i("rr", "29");
		reviewContainer = (LinearLayout) headerView.findViewById(R.id.my_party_review_container);
		Log.i("rr", "30");
		bottomBar = (LinearLayout)findViewById(R.id.bottom_bar);
		Log.i("rr", "31");
		inputOverlay= (RelativeLayout) findViewById(R.id.input_overlay);
		Log.i("rr", "32");
		Log.i("rr", "33");
		// The overlay shown for replies uses a different listener class from the buttons below.
		inputOverlay.setOnClickListener(new MyLaunchPartyClickListener(this));
		Log.i("rr", "36");
		
		inputMethodManager=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		Log.i("rr", "37");
		// Emoji usage counts are stored per logged-in account and are updated each time
		// sendLeaveWord posts text containing emoji keys.
		expressionDao = ExpressionDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
		Log.i("rr", "38");
		backButton.setOnClickListener(new MyLaunchPartyDetailsClickListener(this));
		Log.i("rr", "39");
		
		emptyView.setOnClickListener(new MyLaunchPartyDetailsClickListener(this));
		sendEmojiButton.setOnClickListener(new MyLaunchPartyDetailsClickListener(this));
		sendButton.setOnClickListener(new MyLaunchPartyDetailsClickListener(this));
		emojiToggle.setOnClickListener(new MyLaunchPartyDetailsClickListener(this));
		inputEdit.setOnClickListener(new MyLaunchPartyDetailsClickListener(this));
		emojiButton.setOnClickListener(new MyLaunchPartyDetailsClickListener(this));
		collectIcon.setOnClickListener(new MyLaunchPartyDetailsClickListener(this));
		thumbIcon.setOnClickListener(new MyLaunchPartyDetailsClickListener(this));
		
		listView.addHeaderView(headerView);
		Log.i("rr", "40");
		// 数据
		Intent intent = getIntent();
		if(intent != null)
		{
			Log.i("rr", "41");
			// Defaults to -1 when absent. The 1032 branch broadcasts this value minus one, so 5
			// becomes 4 and the default becomes -2.
			currentPos = intent.getIntExtra("current_pos", -1);
			partyId = intent.getStringExtra("party_id");
			partyInfo = (DeviceBean) intent.getSerializableExtra("party_info");
			// A value of 101 stops the 1049 branch from broadcasting "refresh_nearly_party"; any
			// other value, including the default -1, lets it through.
			fromWhere = intent.getIntExtra("from_where", -1);
			Log.i("rr", "42");
			// If partyInfo is null, the header stays blank and no request is sent. shareParty, onLoadMore()
			// and the 1049 and 1032 branches read partyInfo without this check.
			if(partyInfo != null)
			{
				Log.i("rr", "43");
				Log.i("rr", "45");
				// Requests the first comment page with pageIndexValue still 1; the result comes
				// back as a 1050 broadcast.
				SmokeFireUtils.sendPartyReport((SmokeFireApplication) getApplicationContext(), partyInfo.getBrand(), "" + pageIndexValue);
				SmokeFireUtils.sendPartyEdit((SmokeFireApplication) getApplicationContext(), partyInfo.getBrand(), "2");
				Log.i("rr", "49");
				// A field holding the literal text "null" is shown as empty; any other value is
				// shown as is.
				titleText.setText(partyInfo.getSource().equals("null") ? "" : partyInfo.getSource());
				Log.i("rr", "50");
				addressText.setText(partyInfo.getVersion().equals("null") ? "" : partyInfo.getVersion());
				Log.i("rr", "51");
				// Builds "date hour:minute~date hour:minute", with getNote as the start and
				// getSortKey as the end; the same end value decides below whether the party is
				// over.
				timeText.setText(SmokeFireUtils.getDatePart(partyInfo.getNote()) + " " + SmokeFireUtils.getHourMinute(partyInfo.getNote()) + "~"
						+ SmokeFireUtils.getDatePart(partyInfo.getSortKey()) + " " + SmokeFireUtils.getHourMinute(partyInfo.getSortKey()));
				Log.i("rr", "52");
				priceText.setText(partyInfo.getModel());
				joinCountText.setText(partyInfo.getOwner());
				contactText.setText(partyInfo.getZone());
				reviewCountText.setText(partyInfo.getColor());
				Log.i("rr", "53");
				// The image path is appended to the query string as is, with no URL encoding.
				imageLoader.displayImage("http://203.0.113.1:8080/Server/GetImage?path=" + partyInfo.getRegion(), partyImage, displayOptions);
				Log.i("rr", "54");
				// Only a label of exactly "0" shows the unselected icon. The 1032 branch keeps
				// this in step by writing "1" or "0" after a collect or cancel.
				if(!partyInfo.getLabel().equals("0"))
				{
					collectIcon.setImageResource(R.drawable.collect_selected);
				} else
				{
					collectIcon.setImageResource(R.drawable.collect_normal);
				}
				Log.i("rr", "55");
				// For a party whose end time has passed, only the bottom bar is shown. For an
				// active party, the comment layout is shown and the keyboard state listener is
				// installed, which is the only place it is attached.
				if(SmokeFireUtils.isPastTime(partyInfo.getSortKey()))
				{
					bottomBar.setVisibility(View.VISIBLE);
					leaveWordLayout.setVisibility(View.GONE);
					joinLayout.setVisibility(View.GONE);
				}else{
				keyboardLayout.setOnkbdStateListener(new MyLaunchPartyStateListener(this));
				bottomBar.setVisibility(View.GONE);
				leaveWordLayout.setVisibility(View.VISIBLE);
				}
				Log.i("rr", "46");

			}
		}

		// Links the expression panel to the comment box so that picked expressions are inserted
		// there.
		expressionLayout.setTargetEdit(inputEdit, false);
		expressionLayout.showCategoryMode();
		
		Logger.debug("ParentActivity", "initLeaveWord 1 ........." + leaveWords.size());
		// The header count starts from the intent value. Only the 1049 branch changes it, and it
		// is redrawn only when a 1050 page with items arrives.
		leaveWordText.setText(""+leaveWordCount);
		// The adapter starts empty and is filled only by 1050 pages, through appendItems.
		adapter = new CommentAdapter(this);
		listView.setAdapter(adapter);
		listView.setFocusable(false);
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// While the expression panel is open, Back closes the panel and consumes the key instead
		// of leaving the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
		{
			boolean visible = expressionLayout.getVisibility() == View.VISIBLE;
			if(visible)
			{
				expressionLayout.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void shareParty()
	{
		MobclickAgent.onEvent(this, "btn_nearbyPartyVC_collect");
		//拼接图片网址
		String imagePath = imageLoader.getDiscCache().get("http://203.0.113.1:8080/Server/GetImage?path=" + partyInfo.getGrade()).getPath();
		Logger.error("ParentActivity", "imagePath = " + imagePath);
		// The share text is getRank, the link points to the share page with the party's brand as
		// PID, and getZone is passed as the last argument.
		ShareHelper.getInstance(this, partyInfo.getBrand(), 0).shareOneKey(partyInfo.getRank(), "http://203.0.113.1:8080/Server/GetImage?path=" + partyInfo.getGrade(), imagePath,
				"http://203.0.113.1/Share/party.aspx?PID=" + partyInfo.getBrand(), partyInfo.getZone());
	}

	public final void sendLeaveWord()
	{
		// Whitespace-only input counts as empty and produces the chat_hint toast without sending
		// anything.
		String text = inputEdit.getText().toString().trim();
		if(TextUtils.isEmpty(text))
			Toast.makeText(getApplicationContext(), R.string.chat_hint, Toast.LENGTH_SHORT).show();
		else
		{
			// The keyboard is hidden, the box is cleared and the emoji panel is collapsed before
			// any request is sent, so the typed text survives only in the local variable.
			inputMethodManager.hideSoftInputFromWindow(inputEdit.getApplicationWindowToken(), 0);
			inputEdit.setText("");

			if(expressionLayout.getVisibility() == View.VISIBLE)
			{
				expressionLayout.setVisibility(View.GONE);
				emojiToggle.setImageResource(R.drawable.emoji_icon);
			}

			if(partyInfo != null)
			{
				// While UiUtils.maxCount is 0, the text goes out as a plain comment with getLevel.
				// Once a comment has been tapped, it goes out as a reply addressed to replyToName.
				if(UiUtils.maxCount==0)
				SmokeFireUtils.sendMessageReport((SmokeFireApplication) getApplicationContext(), partyInfo.getBrand(), text,partyInfo.getLevel());
				else
				SmokeFireUtils.sendMessageReportAlt((SmokeFireApplication) getApplicationContext(), partyInfo.getBrand(), text,replyToName);
				List<String> list = SmokeFireUtils.extractEmojiKeys(text);
				if(list != null && list.size() > 0)
				{
					// Each extracted key is either added or has its use count raised by one. A key
					// returned twice in one message is added on the first pass and incremented on
					// the second.
					for(String key : list)
					{
						if(expressionDao.hasExpression(key))
						{
							int count = expressionDao.getUseCount(key);
							expressionDao.updateUseCount(key, count + 1);
						} else
						{
							expressionDao.addExpression(key);
						}
					}
				}
			}
		}

	}

	@Override
	public final void onBroadcast(Intent intent)
	{
		if(intent != null)
		{
			String action = intent.getAction();

			// Every handled action reads its server reply from the "receive_json" extra.
			String receiveJson = intent.getStringExtra("receive_json");
			if(action.equals("1048")){
			
				// A 1048 reply is used only when its set value is "2"; any other value leaves the
				// header as it was.
				if(SmokeFireUtils.getSetValue(receiveJson).equals("2"))
				{
					reviewList = SmokeFireUtils.parseRelatedUsers(receiveJson, "2");
					if(reviewList != null)
					{
						if(reviewList.size() > 0)
							emptyView.setVisibility(View.GONE);
						else
							emptyView.setVisibility(View.VISIBLE);
						// The count is the size of the parsed list; for example, three users give
						// "3", and an empty list shows the empty view and "0".
						reviewCountText.setText(reviewList.size() + "");
						for(int i = 0; i < reviewList.size(); i++)
						{
							// Each user gets an avatar row with the getValue3 name and the
							// getValue1 image. The row is appended to the header container, and
							// tapping the avatar opens that user's details through the listener.
							final ProfileBean2 reviewUser = (ProfileBean2) reviewList.get(i);
							LayoutInflater inflater = LayoutInflater.from(this);	
							View reviewView = inflater.inflate(R.layout.my_party_review_view, null); 
							ImageView reviewImage = (ImageView) reviewView.findViewById(R.id.my_party_review_avatar);
							TextView reviewName = (TextView) reviewView.findViewById(R.id.my_party_review_name);
							reviewName.setText(reviewUser.getValue3());
							imageLoader.displayImage("http://203.0.113.1:8080/Server/GetImage?path=" + reviewUser.getValue1(), reviewImage, reviewOptions);
							reviewContainer.addView(reviewView);	
							reviewImage.setOnClickListener(new MyLaunchPartyOtherInfoListener(this, reviewUser));
						}					
					}
				}
			}else if(action.equals("1050"))
			{
			
				// The same non-empty list goes to replyList and the adapter, and pageIndexValue
				// moves past it. For example, 8 comments on page "11" make the next request "19".
				List list = SmokeFireUtils.parsePartyLeaveWords(receiveJson);
				if(list.size()>0)
				replyList.addAll(list);

				if(list.size() > 0)
				{
					leaveWordText.setText(leaveWordCount+"");
					listView.setPullLoadEnable(true);
					adapter.appendItems(list);
					adapter.notifyDataSetChanged();
					pageIndexValue += list.size();
				}
				// Called even for an empty page, so the load-more footer always stops spinning
				// after each reply.
				listView.stopLoadMore();
				
			}else if(action.equals("1049"))
			{
				String result = SmokeFireUtils.getState(receiveJson);				
				// Only state "1" counts as success; any other state is ignored without a message.
				if(result.equals("1" ))
				{
					Toast.makeText(getApplicationContext(), R.string.party_join_success, Toast.LENGTH_SHORT).show();
					inputEdit.setText("");
					leaveWordLayout.setVisibility(View.VISIBLE);
					joinLayout.setVisibility(View.GONE);
					
					// The count rises by one here but is shown only once the following 1050 page
					// brings items.
					leaveWordCount++;
					
					// Re-requests comments from the current offset, so only comments past those
					// already loaded are appended.
					SmokeFireUtils.sendPartyReport((SmokeFireApplication) getApplicationContext(), partyInfo.getBrand(), "" + pageIndexValue);
					switch(fromWhere)
					{
						case 101:
							break;
						default:
							sendBroadcast(new Intent("refresh_nearly_party"));
							break;
							
						
					}

				}
			}else if(action.equals("1032"))
			{
				String resultValue = SmokeFireUtils.getState(receiveJson);
				String setValue = SmokeFireUtils.getSetsIfSuccess(receiveJson);
				// Both the state and the set value must match; state "1" with a set value other
				// than "1" or "2" changes nothing.
				if(resultValue.equals("1"))

				{
						if (setValue.equals("1")) {
							Intent collectIntent = new Intent("details_collect_success");
							// Other screens receive the list position as currentPos minus one,
							// alongside the icon and label change.
							collectIntent.putExtra("current_pos", currentPos - 1);
							sendBroadcast(collectIntent);
							collectIcon.setImageResource(R.drawable.collect_selected);
							partyInfo.setLabel("1");
							
						} else if (setValue.equals("2")) {
							Intent collectIntent = new Intent("details_cancle_collect");
							collectIntent.putExtra("current_pos", currentPos - 1);
							sendBroadcast(collectIntent);
							collectIcon.setImageResource(R.drawable.collect_normal);
							partyInfo.setLabel("0");
						}
				}

			}else if(action.equals("1007"))
			{
				String result = SmokeFireUtils.getState(receiveJson);
				
				// On a successful delete, nearby-party lists are told to refresh and this screen
				// closes; on failure, only a toast is shown.
				if(result.equals("1"))
				{
					Toast.makeText(getApplicationContext(), R.string.party_json_delete_completed, Toast.LENGTH_SHORT).show();
					sendBroadcast(new Intent("refresh_nearly_party"));
					finish();
				} else
				{
					Toast.makeText(getApplicationContext(), R.string.party_json_delete_failed, Toast.LENGTH_SHORT).show();
				}
			
			}
		
	
	
		}
	}
	
	// pull-to-refresh is disabled, nothing to do
	@Override
	public final void onRefresh()
	{
		
	}

	// load more comments
	@Override
	public final void onLoadMore()
	{
		// Sends the running offset; the reply arrives as 1050, which appends the comments and
		// advances pageIndexValue.
		SmokeFireUtils.sendPartyReport((SmokeFireApplication) getApplicationContext(), partyInfo.getBrand(), "" + pageIndexValue);
	}

	@Override
	public final void onItemClick(com.huewu.pla.lib.internal.PLA_AdapterView parent, View v, int position)
	{

		// This static flag makes every later sendLeaveWord post a reply; nothing in this activity
		// sets it back to 0.
		UiUtils.maxCount=1;
		final PartyLeaveWordBean comment = (PartyLeaveWordBean) parent.getItemAtPosition(position);
		Log.i("yu","佛教的书来看=="+(comment != null ? comment.getPosterId() : null));
		
		
		// Only the assignment depends on the null check. The overlay, the analytics event and the
		// keyboard toggle run for every click, so a null item keeps the previous replyToName.
		if(comment != null)
				replyToName = comment.getPosterId();
				
				inputOverlay.setVisibility(View.VISIBLE);
				inputOverlay.bringToFront();

				MobclickAgent.onEvent(this, "btn_partyDetails_review");
				// toggleSoftInput shows the keyboard when it is hidden and hides it when it is
				// shown.
				inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			

	}
	
}
