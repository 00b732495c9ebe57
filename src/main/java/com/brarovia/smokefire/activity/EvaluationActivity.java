/*
 * Shows a party passed in the intent under party_info and lets the user rate it with stars, six
 * preset choices and free text. Clicks on back, the six choices and submit all go to
 * EvaluationClickListener instances. submitEvaluation packs the rating, selectedTags and the
 * comment into one string and sends it through sendPartyReportRecord. The reply arrives as
 * broadcast 1027: success shows a toast and finishes, and error code 4 shows an already-evaluated
 * message.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户点评页面
 * 
 */
public class EvaluationActivity extends BroadcastActivity {

	/** 返回按钮 */
	private ImageView backButton;

	/** 聚会图片 */
	private ImageView partyImage;

	/** 聚会名称 */
	private TextView partyName;

	/** 聚会描述 */
	private TextView partyDescription;

	/** 星级选择 */
	private RatingBar ratingBar;

	/** 评价1 */
	RadioButton radioOne;

	/** 评价2 */
	RadioButton radioTwo;

	/** 评价3 */
	RadioButton radioThree;

	/** 评价4 */
	RadioButton radioFour;

	/** 评价5 */
	RadioButton radioFive;

	/** 评价6 */
	RadioButton radioSix;

	/** 评价1是否选中 */
	boolean radioOneChecked;

	/** 评价2是否选中 */
	boolean radioTwoChecked;

	/** 评价3是否选中 */
	boolean radioThreeChecked;

	/** 评价4是否选中 */
	boolean radioFourChecked;

	/** 评价5是否选中 */
	boolean radioFiveChecked;

	/** 评价6是否选中 */
	boolean radioSixChecked;

	/** 输入点评内容 */
	private EditText commentInput;

	/** 提交评价按钮 */
	private Button submitButton;

	/** 聚会基本信息 */
	private DeviceBean partyInfo;

	/** 图片加载器 */
	private ImageLoader imageLoader;

	/** 图片显示选项 */
	private DisplayImageOptions displayOptions;

	/** 用户选中的标签 */
	List selectedTags;

	/**
	 * Registers for broadcast action 1027, the reply to the submitted evaluation.
	 */
	public EvaluationActivity() {

		/** 注册广播名称 */
		super(new String[] { "1027" });
	}

	/** 初始化Layout资源 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);

		/** 配置图片显示加载器 */
		imageLoader = ImageLoader.getInstance();
		// The shared ImageLoader is initialised here only if it has not been set up already.
		if (!imageLoader.isInited()) {
			ImageUtils.initImageLoader(this);
		}

		/** 初始化图片显示选项 */
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true) // 启用内存缓存
				.cacheOnDisc(true) // 启用外存缓存
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher)
				.showImageOnLoading(R.drawable.ic_launcher).considerExifParams(true) // 考虑EXIF参数
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(15))
				.imageScaleType(ImageScaleType.EXACTLY).build();

		/** 初始化界面组件 */
		backButton = (ImageView) findViewById(R.id.back_btn);
		partyImage = (ImageView) findViewById(R.id.scrollview_hand);
		partyName = (TextView) findViewById(R.id.scrollview_titel);
		partyDescription = (TextView) findViewById(R.id.scrollview_level);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		radioOne = (RadioButton) findViewById(R.id.radio_button0);
		radioTwo = (RadioButton) findViewById(R.id.radio_button1);
		radioThree = (RadioButton) findViewById(R.id.radio_button2);
		radioFour = (RadioButton) findViewById(R.id.radio_button3);
		radioFive = (RadioButton) findViewById(R.id.radio_button4);
		radioSix = (RadioButton) findViewById(R.id.radio_button5);
		commentInput = (EditText) findViewById(R.id.comment_input);
		submitButton = (Button) findViewById(R.id.submit_button);
		// selectedTags starts empty on each create; submitEvaluation reads it as a list of
		// strings.
		selectedTags = new ArrayList();

		/** 设置点击事件监听器 */
		backButton.setOnClickListener(new EvaluationClickListener(this, (byte) 0));
		// Each view gets its own listener instance, each built with a 0 byte.
		radioOne.setOnClickListener(new EvaluationClickListener(this, (byte) 0));
		radioTwo.setOnClickListener(new EvaluationClickListener(this, (byte) 0));
		radioThree.setOnClickListener(new EvaluationClickListener(this, (byte) 0));
		radioFour.setOnClickListener(new EvaluationClickListener(this, (byte) 0));
		radioFive.setOnClickListener(new EvaluationClickListener(this, (byte) 0));
		radioSix.setOnClickListener(new EvaluationClickListener(this, (byte) 0));
		submitButton.setOnClickListener(new EvaluationClickListener(this, (byte) 0));

		/** 获取参加聚会的基本信息 */
		Intent intent = getIntent();
		if (intent != null) {

			partyInfo = (DeviceBean) intent.getSerializableExtra("party_info");
			// Without party_info nothing is displayed, and submitEvaluation sends nothing.
			if (partyInfo != null) {
				// The image path comes from getRegion, and the title and description come from
				// getOwner and getVersion.
				imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path="+partyInfo.getRegion(), partyImage,displayOptions);
				partyName.setText(partyInfo.getOwner());
				partyDescription.setText(partyInfo.getVersion());
			}
		}
	}

	/** 计算总点评总分，并提交评论 */
	public final void submitEvaluation() {

		if (partyInfo != null) {

			StringBuffer stringBuffer = new StringBuffer();
			float starSize = ratingBar.getRating();
			Logger.error("ParentActivity", "starSize = " + starSize);

			// Only a nonzero rating is sent; otherwise a toast asks for at least one star.
			if (starSize != 0f) {

				// Sections are joined with |ZYHY|: rating, comma-separated tags, then the comment
				// if any. For example, 4 stars with tags A and B and text ok give
				// 4.0|ZYHY|A,B|ZYHY|ok. With no tags and no text the result is 4.0|ZYHY|.
				stringBuffer.append(starSize + "").append("|ZYHY|");
				for (String tag : (List<String>) selectedTags) {
					stringBuffer.append(tag + ",");
				}
				if (selectedTags.size() > 0) {
					// 去掉末尾多余的逗号
					stringBuffer.deleteCharAt(stringBuffer.lastIndexOf(","));
				}

				String content = commentInput.getText().toString().trim();
				if (!TextUtils.isEmpty(content)) {
					stringBuffer.append("|ZYHY|" + content);
				}

				// Sends with the party's level and brand and code 16; the outcome comes back
				// through onBroadcast.
				SmokeFireUtils
						.sendPartyReportRecord(
								(SmokeFireApplication) getApplicationContext(),
								partyInfo.getLevel(), partyInfo.getBrand(),
								"16", stringBuffer.toString());
			} else {
				Toast.makeText(getApplicationContext(), R.string.less_one_star,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 处理各种广播 */
	@Override
	public final void onBroadcast(Intent intent) {

		if (intent != null) {
			String broadcast = intent.getAction();
			String receiveString = intent.getStringExtra("receive_json");
			String state = SmokeFireUtils.getState(receiveString);
			String errorCode = SmokeFireUtils.getErrorMessage(receiveString);
			if (broadcast.equals("1027")) {
				// On failure only error code 4 produces a message; other errors leave the screen
				// as it is.
				if (state.equals("1")) {
					Toast.makeText(getApplicationContext(),R.string.evaluation_success, Toast.LENGTH_SHORT).show();
					finish();
				} else {
					String tip = "";
					if (errorCode.equals("4")) {
						tip = "您已经评价过此聚会";
						Toast.makeText(getApplicationContext(), tip,Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
}
