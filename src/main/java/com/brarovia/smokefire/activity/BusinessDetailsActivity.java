/*
 * Shows one bar's details and lets the user join its chat. It reads the bar id "tBId" and
 * "from_where" from the intent, hides the chat button when "from_where" is 1, and requests the
 * bar's data. A "1014" reply with selo "3" fills the name (taken from the bar address), the photo
 * and the chat button colour. A "1016" reply with state "1" and set "1" opens ChatRoomActivity
 * with the loaded BarInfo, saves it to settings and closes the screen. A failure with set "1"
 * shows a toast.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.List;

public class BusinessDetailsActivity extends BroadcastActivity {
	private ImageView backButton, photoImage;
	private Button chatButton;
	private TextView titleText, nameText;
	private String barId;
	int memberCount;
	/**
	 * -1 when the intent gives no "from_where"; only 1 changes the screen.
	 */
	private int fromWhere = -1;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;
	/**
	 * Filled from the first bar in a "1014" reply, then passed to the chat room and saved on a
	 * successful "1016".
	 */
	BarInfo barInfo;

	public BusinessDetailsActivity() {
		super(new String[]{"1014", "1016"});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.business_details_activity);
		PushAgent.getInstance(this).onAppStart();
		imageLoader = ImageLoader.getInstance();
		// The shared ImageLoader is configured once, and later screens reuse it.
		if (!imageLoader.isInited()) {
			ImageUtils.initImageLoader(this);
		}
		// Photos are cached in memory and on disk, decoded as RGB_565, and the default icon is
		// shown while loading, on failure and for an empty path.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.defaul_art_icon)
				.showImageOnFail(R.drawable.defaul_art_icon)
				.showImageOnLoading(R.drawable.defaul_art_icon)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer())
				.imageScaleType(ImageScaleType.EXACTLY).build();
		backButton = (ImageView) findViewById(R.id.back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getString(R.string.business_details));
		nameText = (TextView) findViewById(R.id.name_text);
		chatButton = (Button) findViewById(R.id.chat_btn);
		photoImage = (ImageView) findViewById(R.id.photo_image);
		backButton.setOnClickListener(new BusinessDetailsClickListener(this));
		chatButton.setOnClickListener(new BusinessDetailsClickListener(this));
		Intent intent = getIntent();
		if (intent != null) {
			barId = intent.getStringExtra("tBId");
			fromWhere = intent.getIntExtra("from_where", -1);
			switch (fromWhere) {
			case 1: // chatting is not offered from this entry point
				chatButton.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			SmokeFireUtils
					.sendPartyUpdate(
							((SmokeFireApplication) getApplicationContext()),
							"1", "1", barId, "", "3", "1");
		}
	}

	@Override
	public void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String json = intent
					.getStringExtra("receive_json");
			if (action.equals("1014")) {
				// Only a selo value of "3" is handled as this bar's detail reply; other "1014"
				// replies are ignored.
				if (SmokeFireUtils.getSelo(json).equals("3")) {
					List barList = SmokeFireUtils
							.parseBarList(json);
					if (barList != null && barList.size() > 0) {
						barInfo = (BarInfo) barList.get(0);
						if (barInfo != null) {
							nameText.setText(barInfo.getBarAddress());
							imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path="
									+ barInfo.getBarImg(),
									photoImage, displayOptions);
							// The distance text must parse as an integer; above 1500 the chat
							// button turns grey, so "1200" gives green and "2000" gives grey.
							memberCount = Integer.parseInt(barInfo
									.getDistanceYou());
							if (memberCount > 1500) {
								chatButton
										.setBackgroundResource(R.drawable.button_gray_selector);
							} else {
								chatButton
										.setBackgroundResource(R.drawable.button_green_selector);
							}
						}
					}
				}
			} else if (action.equals("1016")) {
				String result = SmokeFireUtils.getState(json);
				String setValue = SmokeFireUtils.getSetValue(json);
				// Both values must match: state "1" with set "1" opens the room, and state "0"
				// with set "1" shows the failure toast.
				if (result.equals("1") && setValue.equals("1")) {
					Intent mIntent = new Intent(this,
							ChatRoomActivity.class);
					mIntent.putExtra("bar_info", barInfo);
					startActivity(mIntent);
					SettingsStore.getInstance(getApplicationContext()).saveBarInfo(barInfo);
					this.finish();
				} else if (result.equals("0") && setValue.equals("1")) {
					Toast.makeText(getApplicationContext(),
							R.string.operate_failed_try_later,
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
