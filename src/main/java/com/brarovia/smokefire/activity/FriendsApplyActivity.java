/*
 * Shows one incoming friend application and applies the server's answer to it. onCreate sets up
 * the avatar loader, binds every clickable view to its own FriendsApplyClickListener, and fills
 * the date, nick name, avatar and message from the ChatMessage passed under the "afriends_info"
 * extra. onBroadcast handles the replies that arrive through BroadcastActivity. On a successful
 * "1004" reply it records the decision in friendInfo, saves it through friendStore and either
 * swaps the answer buttons for a status button or closes the screen. Both fields are set in
 * onCreate, which therefore has to run before any broadcast is handled.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Activity for handling friend Apply
 */
public class FriendsApplyActivity extends BroadcastActivity {
	private RelativeLayout profileLayout;
	private TextView titleView;// Title
	private ImageView backButton;
	private TextView timeText;
	
	private ImageView avatarView;
	private TextView nickNameText;
	private TextView messageText;
	
	private Button agreeButton;
	private Button refuseButton;
	private Button ignoreButton;
	private Button statusButton;
	/**
	 * The application on display; it stays null when the intent has no "afriends_info" extra, and
	 * onBroadcast updates and saves it.
	 */
	ChatMessage friendInfo;
	
    private ImageLoader mImageLoader;// Initialize the image loading for pictures
	private DisplayImageOptions options;// Picture loading configuration
    private SettingsStore prefs;// Preference settings object
	/**
	 * Per-account MessageDao opened in onCreate with SmokeFireApplication.userAccount; it persists
	 * the agree or refuse decision.
	 */
	MessageDao friendStore;
	
	/**
	 * Action codes handed to BroadcastActivity; onBroadcast acts only on "1008" and "1004".
	 */
	public FriendsApplyActivity() {
		super(new String[]{"1023", "1008", "1004"});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_apply);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();

		// Picture loading initialization
		mImageLoader = ImageLoader.getInstance();
		// ImageLoader is a process-wide singleton, so it is configured only the first time any
		// screen needs it.
		if (!mImageLoader.isInited())
		{
			ImageUtils.initImageLoader(this);
		}
		// RoundedBitmapDisplayer(200) rounds the avatar with a 200 px corner radius. RGB_565 uses
		// 2 bytes per pixel instead of 4. The default avatar shows while loading, on an empty path
		// and on failure.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)// Set the picture can be cached to memory
				.cacheOnDisc(true)// Set the picture can be cached to the SD card
				// Set the default picture
				.showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar)
				.showImageOnLoading(R.drawable.default_avatar)
				.considerExifParams(true)
				// Show the picture as a circle
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(200))
				.imageScaleType(ImageScaleType.EXACTLY).build();

		// Get layout resources
		backButton = (ImageView) findViewById(R.id.iv_back);
		titleView = (TextView) findViewById(R.id.tv_title_name);
		titleView.setText(getString(R.string.friend_apply));
		
		timeText = (TextView) findViewById(R.id.data_text);
		
		avatarView = (ImageView) findViewById(R.id.iv_withdraw_account);
		nickNameText = (TextView) findViewById(R.id.nick_name_text);
		findViewById(R.id.two_dimension_image);
		findViewById(R.id.mobile_phone_text);
		messageText = (TextView) findViewById(R.id.message_text);
		findViewById(R.id.remark_edit);
		
		agreeButton = (Button) findViewById(R.id.btn_agree);
		refuseButton = (Button) findViewById(R.id.btn_refuse);
		ignoreButton = (Button) findViewById(R.id.btn_ignore);
		statusButton = (Button) findViewById(R.id.btn_status);
		profileLayout = (RelativeLayout) findViewById(R.id.friend_profile_layout);
		
		// Set click response method
		backButton.setOnClickListener(new FriendsApplyClickListener(this, (byte) 0));
		// Each view gets a separate listener instance, all built with this activity and the same
		// (byte) 0 argument.
		agreeButton.setOnClickListener(new FriendsApplyClickListener(this, (byte) 0));
		refuseButton.setOnClickListener(new FriendsApplyClickListener(this, (byte) 0));
		ignoreButton.setOnClickListener(new FriendsApplyClickListener(this, (byte) 0));
		statusButton.setOnClickListener(new FriendsApplyClickListener(this, (byte) 0));
		
		// Preference settings object
		prefs = SettingsStore.getInstance(getApplicationContext());
	
		// Set user profile click listener
		profileLayout.setOnClickListener(new FriendsApplyClickListener(this, (byte) 0));
		
		// Read the cached nick name
		prefs.getString2("nick_name", "");
		
		//Create Tables
		friendStore = MessageDao.getInstance(getApplicationContext(), SmokeFireApplication.userAccount);
		
		//Receive data from the intent
		Intent intent=getIntent();
		if(intent != null) {
		 friendInfo = (ChatMessage) intent.getSerializableExtra("afriends_info");
		 // Views are filled only when the extra is present; otherwise they keep their layout
		 // defaults.
		 if(friendInfo != null) {
			 timeText.setText(SmokeFireUtils.getDatePart(friendInfo.getDate()));
			 nickNameText.setText(friendInfo.getSendUserName());
			 	// The sender's image path is appended as the "path" query value of the server
			 	// image endpoint.
			 	mImageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + friendInfo.getSendUserImg(),
							avatarView, options);
			 messageText.setText(friendInfo.getContent());
		 }
		  
		}

	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();// Get broadcast action
			String json = intent.getStringExtra("receive_json");
			// Both handled actions read the same state field, where "1" means success.
			String state = SmokeFireUtils.getState(json);
			if (action.equals("1008")) {
				if (state.equals("1")) {
					Logger.error("ParentActivity", "apply handle send success .....");
			    }
			} else if (action.equals("1004")) { // Result of handling the apply
				// setValue says which decision the reply answers: "4" for agree and "3" for
				// refuse. Any other value changes nothing.
				String setValue = SmokeFireUtils.getSetValue(json);
				if(state.equals("1")) {
					// FriendsManageActivity reloads its list on this action.
					sendBroadcast(new Intent("apply_handle_finish"));
					if("4".equals(setValue)) {
						Toast.makeText(getApplicationContext(), R.string.hint_agree_success, Toast.LENGTH_SHORT).show();
						// A value of 1 marks the application as agreed. The three answer buttons
						// are then hidden and statusButton is shown in their place.
						friendInfo.setIsAgreeQuestion(1);
						friendStore.update(friendInfo);
						agreeButton.setVisibility(View.GONE);
						refuseButton.setVisibility(View.GONE);
						ignoreButton.setVisibility(View.GONE);
						statusButton.setVisibility(View.VISIBLE);
					} else if("3".equals(setValue)) {
						// A value of 2 marks the application as refused, and the screen closes
						// once the record is saved.
						friendInfo.setIsAgreeQuestion(2);
						friendStore.update(friendInfo);
						Toast.makeText(getApplicationContext(), R.string.hint_refuse_success, Toast.LENGTH_SHORT).show();
						sendBroadcast(new Intent("apply_handle_finish"));
						finish();
					}
				} else {
					// On failure only a toast is shown; friendInfo and the store stay unchanged,
					// so the buttons remain usable.
					if("4".equals(setValue)) {
						Toast.makeText(getApplicationContext(), R.string.hint_agree_failure, Toast.LENGTH_SHORT).show();
					} else if("3".equals(setValue)) {
						Toast.makeText(getApplicationContext(), R.string.hint_refuse_failure, Toast.LENGTH_SHORT).show();
					}
				}
			} 
		}

	}
}
