/*
 * Lets a user fill in and publish a party with a theme, start and end time, location, cost, remark
 * and photo, gathered from inputs, picker dialogs and child activities. submitParty checks the
 * form, shows a spinning loading dialog and starts a background task. Server replies come to
 * onBroadcast under three action codes: 1064 carries the identity state, 1015 returns a server
 * time from which the publish request JSON is built and queued on the application, and 1002 gives
 * the publish result. The form also acts as a draft: onDestroy writes every field to
 * SharedPreferences and onCreate reads them back, carried in a ProfileBean whose fields are reused
 * for the form keys.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.dialog.FullWidthDialog;
import com.brarovia.smokefire.dialog.PartyCostDialog;
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.model.ProfileBean;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;
import com.brarovia.smokefire.wheel.WheelPickerDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 发起聚会：填写主题、时间、地点、费用、备注和图片后发布
 */
public class LaunchPartyFirst extends BroadcastActivity {

	/** 返回 */
	private ImageView backIcon;
	/** 输入聚会主题 */
	EditText themeInput;
	/** 输入备注 */
	EditText remarkInput;
	/** 选择主题区域层 */
	private RelativeLayout themeLayout;
	/** 选择聚会地点区域层 */
	private RelativeLayout positionLayout;
	/** 选择开始时间区域层 */
	private RelativeLayout startLayout;
	/** 选择备注区域层 */
	private RelativeLayout remarkLayout;
	/** 显示开始时间 */
	TextView startTimeView;
	/** 显示结束时间 */
	TextView endTimeView;
	/** 显示聚会地点 */
	TextView positionView;
	/** 显示费用 */
	TextView costView;
	ImageView photoIcon;
	ImageView arrowIcon;
	/** 相机图标 */
	ImageView cameraIcon;
	/** 图片预览 */
	ImageView photoPreview;
	/** 未选图片时的占位图 */
	ImageView photoPlaceholder;
	/** 发聚会按钮 */
	private Button submitButton;
	/**
	 * Per-user message store, opened in onCreate with the current account; a successful publish
	 * writes the temporary group message into it.
	 */
	private RemindDao partyDao;
	/** 认证状态 */
	private String identifyState;
	/** 昵称 */
	private String nickName;
	/** 开始时间 */
	String startTimeValue;
	/** 结束时间 */
	String startTime;
	/** 位置 */
	String position;
	/** 价格 */
	String cost;
	/**
	 * Trimmed remark and theme, read from the views in submitParty and also seeded from the saved
	 * draft.
	 */
	String remark;
	String theme;
	/** 图片路径 */
	String imagePath;

	/**
	 * Per-gender costs, restored from the draft; the 1015 handler queues a request only when both
	 * are non-empty.
	 */
	String manCost;
	String womanCost;

	/**
	 * Location id from the TBID extra of the place picker or from the draft; sent as SPID and
	 * saved with the draft.
	 */
	private String tbId;
	/** 服务器返回时间 */
	private String serverTime;
	InputMethodManager inputMethodManager;
	Context context = this;
	/**
	 * Kept in a field so onBroadcast can dismiss it when a reply arrives.
	 */
	FullWidthDialog loadingDialog;
	private SettingsStore prefs;
	/**
	 * Set from the JIUBA extra of the place picker and used only in the KEY value; it is not saved
	 * with the draft.
	 */
	private String jiubaId = "";
	int[] wheelIndexes;

	Handler handler = new LaunchPartyFirstHandler(this);

	/**
	 * Hands the base class the same three action codes that onBroadcast handles.
	 */
	public LaunchPartyFirst() {
		super(new String[] { "1002", "1015", "1064" });
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launchpartynext);
		PushAgent.getInstance(this).onAppStart();
		backIcon = (ImageView) findViewById(R.id.param_icon);
		themeInput = (EditText) findViewById(R.id.edt_party_theme);
		remarkInput = (EditText) findViewById(R.id.edt_remark);
		themeLayout = (RelativeLayout) findViewById(R.id.rl_party_theme);
		positionLayout = (RelativeLayout) findViewById(R.id.rl_activity_position);
		startLayout = (RelativeLayout) findViewById(R.id.rl_activity_time);
		startTimeView = (TextView) findViewById(R.id.tv_starttime);
		endTimeView = (TextView) findViewById(R.id.tv_endtime);
		positionView = (TextView) findViewById(R.id.tv_position);
		costView = (TextView) findViewById(R.id.tv_cost_detail);
		remarkLayout = (RelativeLayout) findViewById(R.id.rl_input_remark);
		photoIcon = (ImageView) findViewById(R.id.iv_activity_label);
		arrowIcon = (ImageView) findViewById(R.id.iv_select_position);
		cameraIcon = (ImageView) findViewById(R.id.iv_camera);
		photoPreview = (ImageView) findViewById(R.id.iv_effect_demo);
		photoPlaceholder = (ImageView) findViewById(R.id.iv_placeholder);
		submitButton = (Button) findViewById(R.id.btn_sure);
		// db
		partyDao = RemindDao.getInstance(getApplicationContext(),
				SmokeFireApplication.userAccount);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		prefs = SettingsStore.getInstance(this);
		// Read once here; it later becomes the first part of the KEY value in the publish request.
		nickName = prefs.getString2("nick_name", "");
		// 监听
		// onback listener
		backIcon.setOnClickListener(new LaunchPartyFirstClickListener(this));
		// selecttheme
		themeLayout.setOnClickListener(new LaunchPartyFirstClickListener(this));
		// selectPosition
		positionLayout
				.setOnClickListener(new LaunchPartyFirstClickListener(this));
		// selectstarttime
		startLayout.setOnClickListener(new LaunchPartyFirstClickListener(this));
		// selectremark
		remarkLayout.setOnClickListener(new LaunchPartyFirstClickListener(this));
		// releasebtnclicklistener
		submitButton.setOnClickListener(new LaunchPartyFirstClickListener(this));
		// starttimelistener
		startTimeView.setOnClickListener(new LaunchPartyFirstClickListener(this));
		// endtimelistener
		endTimeView.setOnClickListener(new LaunchPartyFirstClickListener(this));
		// Every click target gets its own new instance of the same listener class.
		costView.setOnClickListener(new LaunchPartyFirstClickListener(this));
		photoPlaceholder.setOnClickListener(new LaunchPartyFirstClickListener(this));
		// watch listener
		themeInput.setOnClickListener(new LaunchPartyFirstStartTimeListener(this));
		remarkInput.setOnClickListener(new LaunchPartyFirstEndTimeListener(this));
		// One watcher per form view, each created with a different index from 1 to 6.
		themeInput.addTextChangedListener(new LaunchPartyTextWatcher(this, 1));
		startTimeView.addTextChangedListener(new LaunchPartyTextWatcher(this, 2));
		positionView.addTextChangedListener(new LaunchPartyTextWatcher(this, 3));
		costView.addTextChangedListener(new LaunchPartyTextWatcher(this, 4));
		remarkInput.addTextChangedListener(new LaunchPartyTextWatcher(this, 5));
		endTimeView.addTextChangedListener(new LaunchPartyTextWatcher(this, 6));

		SettingsStore store = prefs;
		SharedPreferences preferences = store.getPreferences();
		// Restores the draft saved by onDestroy. ProfileBean only carries the values: name holds
		// theme, nickname the start time, avatar the end time, gender the position, birthday the
		// cost, phone the image path, email the remark, address tBID, city manCost and remark
		// womanCost. Each key defaults to an empty string, so a first launch shows a blank form.
		ProfileBean profile = new ProfileBean();
		profile.setName(preferences.getString("theme", ""));
		profile.setNickname(preferences.getString("startTime", ""));
		profile.setAvatar(preferences.getString("endTime", ""));
		profile.setGender(preferences.getString("position", ""));
		profile.setBirthday(preferences.getString("cost", ""));
		profile.setPhone(preferences.getString("imgPath", ""));
		profile.setEmail(preferences.getString("remark", ""));
		profile.setAddress(preferences.getString("tBID", ""));
		profile.setCity(preferences.getString("manCost", ""));
		profile.setRemark(preferences.getString("womanCost", ""));
		themeInput.setText(profile.getName());
		startTimeView.setText(profile.getNickname());
		endTimeView.setText(profile.getAvatar());
		positionView.setText(profile.getGender());
		costView.setText(profile.getBirthday());
		remarkInput.setText(profile.getEmail());
		imagePath = profile.getPhone();
		tbId = profile.getAddress();
		manCost = profile.getCity();
		womanCost = profile.getRemark();

		// The fields are seeded as well as the views, so onDestroy saves the draft again even if
		// submitParty is never called.
		cost = profile.getBirthday();
		remark = profile.getEmail();
		theme = profile.getName();
		startTimeValue = profile.getNickname();
		startTime = profile.getAvatar();
		position = profile.getGender();

		// The preview appears only if the saved path decodes; if decoding returns null the
		// placeholder stays visible while imagePath keeps the path.
		if (!TextUtils.isEmpty(imagePath)) {
			Bitmap bmPhoto = ImageUtils.decodeBitmap(LaunchPartyFirst.this,
					imagePath);
			if (bmPhoto != null) {
				photoPlaceholder.setVisibility(View.GONE);
				photoPreview.setImageBitmap(bmPhoto);
			}
		}

		SmokeFireUtils
				.sendTypeLogin((SmokeFireApplication) getApplicationContext());
	}

	@Override
	public void onBackPressed() {
		// 清空所有数据
		super.onBackPressed();
		// super runs first, then the views are blanked; imagePath is emptied here, so the draft
		// that onDestroy saves has no image path.
		themeInput.setText("");
		remarkInput.setText("");
		startTimeView.setText("");
		themeInput.setText("");
		endTimeView.setText("");
		positionView.setText("");
		costView.setText("");
		photoPlaceholder.setVisibility(View.VISIBLE);
		imagePath = "";
		photoPreview.setVisibility(View.GONE);
		remarkInput.setText("");
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Sets the shared page index in UiUtils back to 1 each time this screen leaves the
		// foreground.
		UiUtils.pageIndex = 1;
	}

	/**
	 * publish party
	 */
	public final void submitParty() {
		// Reads the form at submit time: startTimeValue takes the start-time view and startTime
		// takes the end-time view.
		theme = themeInput.getText().toString().trim();
		startTimeValue = startTimeView.getText().toString().trim();
		startTime = endTimeView.getText().toString().trim();
		position = positionView.getText().toString().trim();
		cost = costView.getText().toString().trim();
		remark = remarkInput.getText().toString().trim();

		// Checks run in form order and stop at the first empty value with a single toast: theme,
		// start, end, position, cost, then photo.
		if (TextUtils.isEmpty(theme)) {
			Toast.makeText(getApplicationContext(), R.string.input_theme,
					Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(startTimeValue)) {
			Toast.makeText(getApplicationContext(),
					R.string.choose_activity_start_time, Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(startTime)) {
			Toast.makeText(getApplicationContext(),
					R.string.choose_activity_end_time, Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(position)) {
			Toast.makeText(getApplicationContext(),
					R.string.choose_activity_position, Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(cost)) {
			Toast.makeText(getApplicationContext(), R.string.choose_activity_money,Toast.LENGTH_SHORT)
					.show();
		} else if (TextUtils.isEmpty(imagePath)) {
			Toast.makeText(getApplicationContext(),
					R.string.choose_activity_photo, Toast.LENGTH_SHORT).show();
		}else{
			// 比较时间早晚
			long startTimeDate = SmokeFireUtils
					.parseDateToMillis(startTimeValue);
			// Both times go through parseDateToMillis and the end must be strictly later, so a
			// start and end both at 20:00 on the same day are rejected.
			long endTimeData = SmokeFireUtils.parseDateToMillis(startTime);
			if (endTimeData <= startTimeDate) {
				Toast.makeText(getApplicationContext(), "请选择正确的结束时间",
						Toast.LENGTH_SHORT).show();
			} else {
				loadingDialog = new FullWidthDialog(this,
						R.style.transparent_dialog_theme);
				loadingDialog.adjustWidth();
				loadingDialog.setContentView(R.layout.dialog_load_info);
				ImageView loadingImg = (ImageView) loadingDialog
						.findViewById(R.id.dialog_loading_info_logo_id);
				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.anim_loading_logo);
				loadingImg.startAnimation(animation);
				loadingDialog.show();
				// LaunchPartyFirstLoadTask runs on a new thread; this method returns at once and
				// leaves the dialog spinning.
				new Thread(new LaunchPartyFirstLoadTask(this)).start();
			}
		}

	}

	/**
	 * 打开图片选择器
	 */
	public final void openPhotoPicker() {
		Intent intent = new Intent(LaunchPartyFirst.this, AddPhotoActivity.class);
		// Request code 0 is never checked; onActivityResult picks out the photo result by
		// resultCode 1004.
		startActivityForResult(intent, 0);
	}

	/**
	 * 弹出聚会费用对话框
	 */
	public final void showPositionPicker() {
		PartyCostDialog dialog = new PartyCostDialog(LaunchPartyFirst.this);
		// LaunchPartyFirstCostListener receives the cost chosen in the dialog.
		dialog.setCallback(new LaunchPartyFirstCostListener(this));
		dialog.show();

		// The width is set after show(), once the dialog has its window, so the dialog spans the
		// full screen width.
		WindowManager.LayoutParams params = getDialogParams(dialog);
		Window window = dialog.getWindow();
		window.setAttributes(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("ParentActivity", "onSelectfinish2 ..... ");
		/** 选择地点返回 */
		if (resultCode == 101) {
			Logger.debug("ParentActivity", "onSelectfinish3 ..... ");
			String address = data.getStringExtra("address");
			jiubaId = data.getStringExtra("JIUBA");
			tbId = data.getStringExtra("TBID");
			Logger.debug("ParentActivity", "select address = " + address);
			positionView.setVisibility(View.VISIBLE);
			if (address.equals("null")) {
				positionView.setText("地址不详");
			} else {
				positionView.setText(address);
			}
		} else if (resultCode == 1004) {
			// 1004 brings the picked image path; imagePath changes either way, but the preview
			// changes only if the file decodes.
			imagePath = data.getStringExtra("result_img_path");
			if (!TextUtils.isEmpty(imagePath)) {
				Bitmap bmPhoto = ImageUtils.decodeBitmap(LaunchPartyFirst.this,
						imagePath);
				if (bmPhoto != null) {
					photoPlaceholder.setVisibility(View.GONE);
					photoPreview.setImageBitmap(bmPhoto);
				}
			}
		}
	}

	/**
	 * 收起键盘并弹出滚轮选择对话框
	 */
	static void showWheelDialog(LaunchPartyFirst activity, int type) {
		// Hides the soft keyboard through themeInput's window token so it does not cover the
		// wheel; the cancel listener gets the same type as the dialog.
		activity.inputMethodManager.hideSoftInputFromWindow(
				activity.themeInput.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
		WheelPickerDialog dialog = new WheelPickerDialog(activity, type);
		dialog.show();
		dialog.setOnCancelListener(new LaunchPartyFirstTimeCancelListener(
				activity, type));
		WindowManager.LayoutParams params = activity.getDialogParams(dialog);
		dialog.getWindow().setAttributes(params);
	}

	/**
	 * 计算对话框大小
	 * 
	 * @param dialog 对话框
	 * @return 对话框大小
	 */
	private WindowManager.LayoutParams getDialogParams(Dialog dialog) {
		Display display = getWindowManager().getDefaultDisplay();
		// Changes only the width, on the attributes object taken from the dialog's window, setting
		// it to the display width; the caller applies it with setAttributes.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = display.getWidth();
		return params;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These three keys are reset to empty every time the screen is destroyed.
		prefs.putString("launch_party_man_cost", "");
		prefs.putString("launch_party_woman_cost", "");
		prefs.putString("select_bar_position_flag", "");

		SettingsStore store = prefs;
		// Writes the draft under the same keys that onCreate reads; after a successful publish all
		// fields were blanked first, so an empty draft is stored.
		ProfileBean profile = new ProfileBean(theme, startTimeValue, startTime,
				position, cost, imagePath, remark, tbId, manCost, womanCost);
		SharedPreferences.Editor editor = store.getPreferences().edit();
		editor.putString("theme", profile.getName());
		editor.putString("startTime", profile.getNickname());
		editor.putString("endTime", profile.getAvatar());
		editor.putString("position", profile.getGender());
		editor.putString("cost", profile.getBirthday());
		editor.putString("imgPath", profile.getPhone());
		editor.putString("remark", profile.getEmail());
		editor.putString("tBID", profile.getAddress());
		editor.putString("manCost", profile.getCity());
		editor.putString("womanCost", profile.getRemark());
		// commit writes synchronously, so the draft is stored before this method returns.
		editor.commit();
		positionView.setText("地址不详");
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			// All three actions read the state and error code from the receive_json extra; state
			// "1" means success.
			String data = intent.getStringExtra("receive_json");
			String state = SmokeFireUtils.getState(data);
			String errorCode = SmokeFireUtils.getErrorMessage(data);
			// 1002 gives the publish result.
			if (action.equals("1002")) {
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				if (state.equals("1")) {
					String partyId = SmokeFireUtils.getPid(data);
					Toast.makeText(getApplicationContext(),
							R.string.release_party_success, Toast.LENGTH_SHORT)
							.show();
					// 保存临时群组消息
					MessageBean msg = new MessageBean("", "临时群组", "",
							SmokeFireUtils.getNowDateTime(), "5", "");
					// The temporary group message is updated if it already exists, otherwise
					// inserted.
					if (partyDao.exists(msg)) {
						partyDao.update(msg);
					} else {
						partyDao.insert(msg);
					}
					Logger.error("ParentActivity", "partyId = " + partyId
							+ ".... partyImg = " + imagePath);

					sendBroadcast(new Intent("refresh_nearly_party"));
					Intent intentFinish = new Intent(LaunchPartyFirst.this,
							LaunchPartyFinishActivity.class);
					// The finish screen gets from_where 1, the image path and the new party id.
					intentFinish.putExtra("from_where", 1);
					intentFinish.putExtra("party_img", imagePath);
					intentFinish.putExtra("party_id", partyId);
					LaunchPartyFirst.this.startActivity(intentFinish);
					// Every form field is blanked before finish(), so onDestroy stores an empty
					// draft and the next launch starts clean.
					theme = startTimeValue = startTime = position = cost = imagePath = remark = tbId = manCost = womanCost = "";
					LaunchPartyFirst.this.finish();

				} else {
					// Error code 5 shows the low-cost message, 6 the message about a party already
					// published at that time, and any other code the general failure.
					if (errorCode.equals("5")) {
						Toast.makeText(getApplicationContext(),
								R.string.party_money_lower, Toast.LENGTH_SHORT)
								.show();
					} else if (errorCode.equals("6")) {
						Toast.makeText(getApplicationContext(),
								"您在该时间，已发布其他聚会，请另选时间从新发布！",
								Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.release_party_fail, Toast.LENGTH_SHORT)
								.show();
					}
				}
			} else if (action.equals("1015")) {
				// On success the loading dialog stays open; it is dismissed here only when the
				// state is not "1".
				if (state.equals("1")) {
					serverTime = SmokeFireUtils.getIi(data);
					if (!TextUtils.isEmpty(serverTime)) {
						// 发布微聚会，将指令加入发送队列
						if (!TextUtils.isEmpty(tbId)
								&& !TextUtils.isEmpty(manCost)
								&& !TextUtils.isEmpty(womanCost)) {
							Logger.error("ParentActivity",
									"partyStartTime = " + startTimeValue
											+ ",partyEndTime =" + startTime);
							SettingsStore store = SettingsStore
									.getInstance(LaunchPartyFirst.this);
							String longitude = store.getString2("longitude", "");
							String latitude = store.getString2("latitude", "");

							// Builds the publish request from the stored coordinates, cost,
							// remark, start (ST) and end (ET) times, theme, server time, location
							// id and the two gender costs; PC and OB are fixed values.
							Map<String, String> map = new HashMap<String, String>();
							map.put("TAP", "2");
							map.put("TUID", SmokeFireApplication.userAccount);
							map.put("TUITAG", SmokeFireApplication.loginToken);
							map.put("LO", longitude);
							map.put("LT", latitude);
							map.put("WA", cost);
							map.put("RK", remark);
							map.put("ST", startTimeValue);
							map.put("ET", startTime);
							map.put("PC", "99999999");
							map.put("OB", "不限");
							map.put("SUT", theme);
							map.put("STI", serverTime);
							map.put("SPID", tbId);
							// Joins nickname, theme, position and jiubaId; for example nickname
							// "n1", theme "BBQ", position "Park" and an empty jiubaId give
							// "n1BBQPark".
							map.put("KEY", new StringBuilder(String.valueOf(nickName))
									.append(theme).append(position)
									.append(jiubaId).toString());
							map.put("MWASTE", manCost);
							map.put("WWASTE", womanCost);
							String json = SmokeFireUtils.mapToJsonString(map);

							SmokeFireApplication app = (SmokeFireApplication) getApplication();
							// The JSON is added to the application's cached list, not sent from
							// here.
							app.getCachedList().add(json);
						} else {
							Logger.error("ParentActivity", "tbid = " + tbId
									+ ",,manMoney = " + manCost
									+ ",,womanMoney = " + womanCost);
						}
					}
				} else {
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					// Error code 4 shows the token failure message; any other failure shows the
					// general publish failure.
					if (errorCode.equals("4")) {
						Toast.makeText(getApplicationContext(),
								R.string.token_fail, Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.release_party_fail, Toast.LENGTH_SHORT)
								.show();
					}
				}
			} else if (action.equals("1064")) {
				// 1064 gives the identity state; the dialog closes whatever the reply says.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				if (state.equals("1")) {
					// The state comes from settings, not from the reply. Empty, 0, 1 and 2 all
					// show the same prompt, open a verification screen and finish; 1 and 2 also
					// set a flag and pass identify_state to GotoIndentifyStateActivity; 3 only
					// sets the success flag and keeps the screen open.
					identifyState = prefs.getString2("identifyState", "");
					String verifyState = identifyState;
					if (TextUtils.isEmpty(verifyState)) {
						Toast.makeText(getApplicationContext(), "请先认证身份后再发聚会",
								Toast.LENGTH_SHORT).show();
						startActivity(new Intent(LaunchPartyFirst.this,
								GotoIndentifyActivity.class));
						finish();
					}
					Logger.error("ParentActivity", "launch party identifyState = " + verifyState);
					// finish() above does not return from this method, so these checks still run
					// after the empty-state branch.
					if (verifyState.equals("0")) {
						Toast.makeText(getApplicationContext(), "请先认证身份后再发聚会",
								Toast.LENGTH_SHORT).show();
						startActivity(new Intent(LaunchPartyFirst.this,
								GotoIndentifyActivity.class));
						finish();

					} else if (verifyState.equals("1")) {
						prefs.putBoolean("state_examine",
								true);
						Toast.makeText(getApplicationContext(), "请先认证身份后再发聚会",
								Toast.LENGTH_SHORT).show();
						Intent stateIntent = new Intent(LaunchPartyFirst.this,
								GotoIndentifyStateActivity.class);
						stateIntent.putExtra("identify_state", 1);
						startActivity(stateIntent);
						finish();
					} else if (verifyState.equals("2")) {
						prefs.putBoolean("state_examine_fail",
								true);
						Toast.makeText(getApplicationContext(), "请先认证身份后再发聚会",
								Toast.LENGTH_SHORT).show();
						Intent stateIntent = new Intent(LaunchPartyFirst.this,
								GotoIndentifyStateActivity.class);
						stateIntent.putExtra("identify_state", 2);
						startActivity(stateIntent);
						finish();
					} else if (verifyState.equals("3")) {
						prefs.putBoolean("state_examine_success",
								true);
					}
				}
			}
		}
	}

}
