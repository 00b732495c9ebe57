/*
 * Sign-up and payment screen for one party. onCreate fills the views from the DeviceBean passed as
 * "party_info", works out the price for the current account's sex, and queues two request JSON
 * strings on the application's cached list. Clicks on the back button, the two payment rows and
 * the apply button go to SignUpClickListener instances. A result code of 1000 opens a HintDialog
 * whose listener is a SignUpPaymentCallback. Later stages arrive through onBroadcast: "1074"
 * stores the payment details, and "zhifu_finish" reports the sign-up, sends a message and moves on
 * to LaunchPartyFinishActivity.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.dialog.HintDialog;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.SummaryBean;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class SignUpActivity extends BroadcastActivity {
	private SettingsStore preferences;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageView backButton;
	private TextView titleView;
	private TextView partyNameView;
	private TextView partyVenueView;
	private TextView partyTimeView;
	private TextView priceView;
	private TextView discountPriceView;
	private TextView bindPhoneView;
	private ImageView partyImageView;
	/**
	 * Package-visible, like partyInfo, payInfo and paidPrice, so the listener and callback objects
	 * that receive this activity can reach them.
	 */
	ImageView leftImageView;
	ImageView rightImageView;
	private Button applyButton;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private FrameLayout priceLayout;
	/**
	 * Starts empty and is replaced in onCreate with TelephonyManager.getDeviceId(). It is then
	 * sent as SYSID in both queued requests.
	 */
	private String deviceId = "";
	DeviceBean partyInfo;
	SummaryBean payInfo;

	/**
	 * Amount to pay, as text. It is set only in onCreate's sex branches, and stays null when the
	 * sex preference is neither "1" nor "2" or when the male price is empty.
	 */
	String paidPrice;


	private String nickName;

	public SignUpActivity() {
		// Action names passed to BroadcastActivity; onBroadcast branches on these same strings.
		super(new String[] { "zhifu_finish", "1074" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = telManager.getDeviceId();

		imageLoader = ImageLoader.getInstance();
		// ImageLoader needs a configuration before displayImage is called, so it is set up here
		// only when no earlier screen has done so.
		if (!imageLoader.isInited())
			ImageUtils.initImageLoader(this);
		// Images are cached in memory and on disk and shown as default_avatar while loading, on
		// failure or for an empty URI. They are decoded as RGB_565 (two bytes per pixel), scaled
		// exactly and drawn with rounded corners of radius 15.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.default_avatar)
				.showImageOnFail(R.drawable.default_avatar).showImageOnLoading(R.drawable.default_avatar)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(15))
				.imageScaleType(ImageScaleType.EXACTLY).build();

		backButton = (ImageView) findViewById(R.id.headerbar_leftbutton_imageview);
		titleView = (TextView) findViewById(R.id.headerbar_title);
		titleView.setText(getString(R.string.party_details_sign_up));
		partyImageView = (ImageView) findViewById(R.id.sign_up_imageview);
		partyNameView = (TextView) findViewById(R.id.sign_up_party_name);
		partyVenueView = (TextView) findViewById(R.id.sign_up_party_venue);
		partyTimeView = (TextView) findViewById(R.id.sign_up_party_time);
		priceView = (TextView) findViewById(R.id.sign_up_party_price);
		discountPriceView = (TextView) findViewById(R.id.sign_up_party_discount_price);
		priceLayout = (FrameLayout) findViewById(R.id.sign_up_party_discount_layout);
		bindPhoneView = (TextView) findViewById(R.id.sign_up_phone_number);
		leftImageView = (ImageView) findViewById(R.id.sign_up_pay_check_zhifu);
		rightImageView = (ImageView) findViewById(R.id.sign_up_pay_check_wexin);
		leftLayout = (LinearLayout) findViewById(R.id.sign_up_pay_layout_zhifu);
		rightLayout = (LinearLayout) findViewById(R.id.sign_up_pay_layout_wexin);
		applyButton = (Button) findViewById(R.id.sign_up_pay_button);

        preferences = SettingsStore.getInstance(getApplicationContext());
		RemindDao.getInstance(getApplicationContext(),
				SmokeFireApplication.userAccount);
		// Nick name saved in settings; it later goes into the text of the message sent on
		// "zhifu_finish".
		nickName = preferences.getString2("nick_name", "");
		// The left payment option starts drawn with pay_default, while payType starts as "1" and
		// alipaySelected as true.
		leftImageView.setImageResource(R.drawable.pay_default);

		// Each view gets its own SignUpClickListener instance, and every one wraps this same
		// activity.
		backButton.setOnClickListener(new SignUpClickListener(this));
		leftImageView.setOnClickListener(new SignUpClickListener(this));
		rightImageView.setOnClickListener(new SignUpClickListener(this));
		applyButton.setOnClickListener(new SignUpClickListener(this));
		leftLayout.setOnClickListener(new SignUpClickListener(this));
		rightLayout.setOnClickListener(new SignUpClickListener(this));

		Intent intent = getIntent();
		if (intent != null) {
			
			partyInfo = (DeviceBean) intent
					.getSerializableExtra("party_info");
			if (partyInfo != null) {
				// The party image path comes from getRegion and is appended as the path query
				// parameter of the image server request.
				imageLoader
						.displayImage(
								"http://203.0.113.1:8080/DayNight/GetImage?path=" + partyInfo.getRegion(),
								partyImageView, displayOptions);
				partyNameView.setText(partyInfo.getOwner());
				partyVenueView.setText(partyInfo.getVersion());
				// The time text from getNote goes through SmokeFireUtils.trimSeconds before it is
				// displayed.
				partyTimeView.setText(SmokeFireUtils.trimSeconds(partyInfo
						.getNote()));
				String isBindPhone = preferences.getString2("is_bind_phone",
						"");
				bindPhoneView.setText(isBindPhone);

				// 当前账号性别 1：男 2：女
                String isCurrentUserMan = preferences.getString2("current_account_sex",
                        "");
				// Male accounts see the getMode price in discountPriceView and pay 95 percent of
				// it. For example, "100" gives 100 × 0.95 = 95.0, and "95.0" is then passed to
				// UiUtils.formatPrice.
				if (isCurrentUserMan.equals("1")) {
					discountPriceView.setText("￥" + partyInfo.getMode());// 原价
					// An empty male price leaves priceView unset and paidPrice null. A non-numeric
					// price makes Float.parseFloat throw NumberFormatException.
					if (!TextUtils.isEmpty(partyInfo.getMode())) {
						float price = (float) (Float.parseFloat(partyInfo
								.getMode()) * 0.95);
						String pricestr = UiUtils
								.formatPrice(String.valueOf(price));
						priceView.setText("￥" + pricestr);// 九五折后的价格
						paidPrice = pricestr;
					}

				} else if (isCurrentUserMan.equals("2")) {
					// Female accounts pay the getState price unchanged, and the discount layout is
					// hidden. Any other sex value sets no price at all.
					priceView.setText("￥" + partyInfo.getState());// 女的 原价
					priceLayout.setVisibility(View.GONE);
					paidPrice = partyInfo.getState();
				}
			}

			// Queues two request JSON strings on the application's cached list. They are identical
			// except that SETS is "2" in the first and "1" in the second. Both carry the account,
			// the login token, the party id from getBrand and the device id.
			SmokeFireApplication mApplication = (SmokeFireApplication) this
					.getApplicationContext();
			Map params = new HashMap();
			params.put("TAP", "71");
			params.put("TUID", SmokeFireApplication.userAccount);
			params.put("TUITAG", SmokeFireApplication.loginToken);
			params.put("PID", partyInfo.getBrand());
			params.put("SETS", "2");
			params.put("SYSID", deviceId);
			String content = SmokeFireUtils.mapToJsonString(params);
			mApplication.getCachedList().add(content);

			SmokeFireApplication mApplication1 = (SmokeFireApplication) this
					.getApplicationContext();
			Map params1 = new HashMap();
			params1.put("TAP", "71");
			params1.put("TUID", SmokeFireApplication.userAccount);
			params1.put("TUITAG", SmokeFireApplication.loginToken);
			params1.put("PID", partyInfo.getBrand());
			params1.put("SETS", "1");
			params1.put("SYSID", deviceId);
			String content1 = SmokeFireUtils.mapToJsonString(params1);
			mApplication1.getCachedList().add(content1);
		}

	}

	/**
	 * Filled from a "1074" broadcast through SmokeFireUtils.getTuoid; this class only writes it.
	 */
	String payResult;
	boolean isPaying = false;
	/** The chosen payment: "1" Alipay, "2" WeChat. */
	String payType = "1";
	boolean alipaySelected = true;

	/**
	 * Replaces payType, which starts as "1".
	 */
	final void setPayType(String payType) {
		this.payType = payType;
	}

	final void setAlipaySelected(boolean selected) {
		this.alipaySelected = selected;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on resultCode, not requestCode, so any launched activity that returns 1000
		// starts the apply flow.
		switch (resultCode) {
		case 1000:
			/** 打开友盟按钮点击统计 **/
			MobclickAgent.onEvent(this, "btn_partyDetails_apply");
			// The dialog is shown first and then given a SignUpPaymentCallback that holds this
			// activity.
			HintDialog dialog = new HintDialog(SignUpActivity.this, 1);
			dialog.show();
			dialog.setListener(new SignUpPaymentCallback(this));

			break;

		default:
			break;
		}
	}

	@Override
	public final void onBroadcast(Intent paramIntent) {
		if (paramIntent != null) {
			String type = paramIntent.getAction();
			String receiveJson = paramIntent
					.getStringExtra("receive_json");
			// State field parsed from the "receive_json" payload; the "1007" branch goes on only
			// when it is "1".
			String state = SmokeFireUtils.getState(receiveJson);

			if (type.equals("1007")) {
				if (state.equals("1")) {
					Log.d("zhifu  huoqu de xinxi",receiveJson+"支付+报名");
					String state1 = SmokeFireUtils.getState(receiveJson);
					String statecode = SmokeFireUtils
							.getErrorMessage(receiveJson);
					// The set value decides the follow-up: "1" sends a refresh_nearly_party
					// broadcast, and any other value sends nothing.
					String set = SmokeFireUtils.getSetValue(receiveJson);
					Logger.error("ParentActivity", "报名广播 ...... ");
					if (state1.equals("1")) {
						// 报名成功
						if (set.equals("1")) {
							sendBroadcast(new Intent(
									"refresh_nearly_party"));
						}
					} else if (statecode.equals("6")) {
						Toast.makeText(getApplicationContext(),
								R.string.broadcast_sign_up_error_full,
								Toast.LENGTH_SHORT).show();
					} else if (statecode.equals("7")) {
						Toast.makeText(getApplicationContext(),
								R.string.broadcast_sign_up_error_enough,
								Toast.LENGTH_SHORT).show();
					} else if (statecode.equals("4")) {
						Toast.makeText(getApplicationContext(),
								R.string.broadcast_sign_up_error_sex,
								Toast.LENGTH_SHORT).show();
					} else if (statecode.equals("10")) {
						Toast.makeText(getApplicationContext(),
								R.string.broadcast_sign_up_error_bind,
								Toast.LENGTH_SHORT).show();
					} else if (statecode.equals("1")) {
						Toast.makeText(getApplicationContext(),
								R.string.broadcast_sign_up_error_self,
								Toast.LENGTH_SHORT).show();
					}
				}

			} else if (type.equals("1074")) {
				
				Log.d("zhifu  huoqu de xinxi",receiveJson+"支付");
				// The payment payload is read twice: getTuoid keeps one value in payResult, and
				// parsePayInfo turns the whole JSON into the SummaryBean payInfo.
				payResult = SmokeFireUtils.getTuoid(receiveJson);
				
				Log.d("zhifu  huoqu de xinxi",payResult+"支付广播接收完成");
				/** 支付广播 **/
				String str = receiveJson;
				Log.i("wer", "微信支付==" + str);
				payInfo = SmokeFireUtils.parsePayInfo(str);
			}else if (type.equals("zhifu_finish")) {
				
				SmokeFireApplication applicationContext = (SmokeFireApplication) getApplicationContext();
				// Completion runs in a fixed order. It sends the party edit with the party id and
				// "2", broadcasts refresh_nearly_party, messages the id from getLevel, and then
				// opens the finish screen.
				SmokeFireUtils.sendPartyEdit(applicationContext,
						partyInfo.getBrand(), "2");
				sendBroadcast(new Intent(
						"refresh_nearly_party"));
				// Message type "4" carries the text nick name + " 报了" + party owner + "聚会", plus
				// the party id, owner and image path. The three trailing arguments are empty
				// strings.
				String messageJson = SmokeFireUtils.buildMessageJson("4",
						nickName + " 报了" + partyInfo.getOwner() + "聚会",
						partyInfo.getBrand(), partyInfo.getOwner(),
						partyInfo.getRegion(), "", "", "");
				SmokeFireUtils.sendMessage(
						(SmokeFireApplication) getApplicationContext(),
						partyInfo.getLevel(), messageJson);
				
				// LaunchPartyFinishActivity receives from_where 2 with the party image and id.
				// finish() afterwards removes this screen, so Back does not return to the payment
				// form.
				Intent intent = new Intent(this, LaunchPartyFinishActivity.class);
				intent.putExtra("from_where", 2);
				intent.putExtra("party_img",
						partyInfo.getRegion());
				intent.putExtra("party_id",
						partyInfo.getBrand());
				startActivity(intent);
				finish();
				
			}

		}
	}

}
