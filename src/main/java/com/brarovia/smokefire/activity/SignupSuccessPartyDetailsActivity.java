/*
 * Detail screen for a party the account has already signed up for. onCreate binds the views, loads
 * the image, and fills in name, venue, time, bound phone and the price for the account's sex from
 * the DeviceBean in "party_info". All clickable views, including the overlay and the two step
 * images, use the SignupSuccessPartyDetailsClickListener type, each with its own instance wrapping
 * this activity. The overlay and step images are made visible only while the first-visit flag in
 * settings is 0. No broadcast action names are passed, and onBroadcast does nothing.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 报名成功之后的单个聚会详细页面 
 */
public class SignupSuccessPartyDetailsActivity extends BroadcastActivity {
	/**
	 * Package-visible, like partyInfo, successView and the step images, so objects in this package
	 * that are given the activity can reach them.
	 */
	SettingsStore preferences;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageView backButton;
	private TextView titleView;
	private TextView partyNameView;
	private TextView partyVenueView;
	private TextView partyTimeView;
	private TextView priceView;
	private TextView bindPhoneView;
	private TextView applyButton;
	private TextView shareButton;
	private ImageView partyImageView;
	/**
	 * Bound phone text read once in onCreate from "is_bind_phone"; it is empty when unset.
	 */
	private String bindPhone;
	DeviceBean partyInfo;
	private RelativeLayout detailsLayout;
	View successView;
	ImageView stepOneImage;
	ImageView stepTwoImage;   

	public SignupSuccessPartyDetailsActivity() {
		// Passes no action names to BroadcastActivity.
		super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup_sccess_party_datils);
		backButton = (ImageView) findViewById(R.id.headerbar_leftbutton_imageview);
		titleView = (TextView) findViewById(R.id.headerbar_title);
		titleView.setText(getString(R.string.reported_party_details));
		partyImageView = (ImageView) findViewById(R.id.sign_up_imageview);
		partyNameView = (TextView) findViewById(R.id.sign_up_party_name);
		partyVenueView = (TextView) findViewById(R.id.sign_up_party_venue);
		partyTimeView = (TextView) findViewById(R.id.sign_up_party_time);
		priceView = (TextView) findViewById(R.id.signed_party_mypay_price);
		bindPhoneView = (TextView) findViewById(R.id.sign_up_phone_number);
		applyButton = (TextView) findViewById(R.id.signed_party_pay_button);
		shareButton  = (TextView) findViewById(R.id.party_details_share_button);
		successView = findViewById(R.id.party_details_success_layout);
		stepOneImage = (ImageView) findViewById(R.id.signed_party_one_sign_img);
		stepTwoImage = (ImageView) findViewById(R.id.signed_party_two_sign_img);
		detailsLayout = (RelativeLayout) findViewById(R.id.sign_up_details_layout);
		preferences = SettingsStore.getInstance(getApplicationContext());
		bindPhone = preferences.getString2("is_bind_phone", "");
		// Seven separate listener instances, each holding this activity.
		backButton.setOnClickListener(new SignupSuccessPartyDetailsClickListener(this));
		applyButton.setOnClickListener(new SignupSuccessPartyDetailsClickListener(this));
		shareButton.setOnClickListener(new SignupSuccessPartyDetailsClickListener(this));
		successView.setOnClickListener(new SignupSuccessPartyDetailsClickListener(this));
		stepOneImage.setOnClickListener(new SignupSuccessPartyDetailsClickListener(this));
		stepTwoImage.setOnClickListener(new SignupSuccessPartyDetailsClickListener(this));
		detailsLayout.setOnClickListener(new SignupSuccessPartyDetailsClickListener(this));
		imageLoader = ImageLoader.getInstance();
		// ImageLoader is configured here only if it has not been configured yet, since
		// displayImage below depends on it.
		if (!imageLoader.isInited())
			ImageUtils.initImageLoader(this);
		// Memory and disk caching, default_avatar for loading, failure and empty URIs, RGB_565
		// decoding, corner radius 15 and exact scaling.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).showImageOnLoading(R.drawable.default_avatar)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(15))
				.imageScaleType(ImageScaleType.EXACTLY).build();

		Intent intent = getIntent();
		if (intent != null) {
			partyInfo = (DeviceBean) intent
					.getSerializableExtra("party_info");
			// Nothing is filled in when the extra is missing, so the views keep their layout
			// defaults.
			if (partyInfo != null) {
				imageLoader
						.displayImage(
								"http://203.0.113.1:8080/DayNight/GetImage?path=" + partyInfo.getRegion(),
								partyImageView, displayOptions);
				partyNameView.setText(partyInfo.getOwner());
				partyVenueView.setText(partyInfo.getVersion());
				partyTimeView.setText(SmokeFireUtils.trimSeconds(partyInfo
						.getNote()));
				bindPhoneView.setText(bindPhone);
				String isCurrentUserMan = preferences.getString2("current_account_sex",
                        "");
				// Logs the sex flag next to both candidate prices.
				Logger.error("ParentActivity", "sex = " + isCurrentUserMan
						+ "...man = " + partyInfo.getMode() + "...woman = "
						+ partyInfo.getState());
				// 当前账号性别 1：男 2：女
				if (isCurrentUserMan.equals("1")) {
					// Sex "1" shows getMode and "2" shows getState, both without the currency sign
					// or the discount used when signing up. Any other value leaves priceView
					// unchanged.
					priceView.setText(partyInfo.getMode());
				} else if (isCurrentUserMan.equals("2")) {
					priceView.setText(partyInfo.getState());
				}
				// First-visit guide: a stored 0, which is also the default when the key is
				// missing, makes the overlay and both step images visible. This class never writes
				// the key.
				int firstValue = preferences.getInt2("is_frist_in_report_page", 0);
				if (firstValue == 0) {
					successView.setVisibility(View.VISIBLE);
					stepOneImage.setVisibility(View.VISIBLE);
					stepTwoImage.setVisibility(View.VISIBLE);
				}

			}
		}
	}

	/**
	 * Does nothing, in line with the null action list passed from the constructor.
	 */
	@Override
	public final void onBroadcast(Intent intent) {

	}

}
