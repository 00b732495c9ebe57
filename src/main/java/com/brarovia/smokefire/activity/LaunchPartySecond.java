/*
 * Second step of launching a party, which checks the user's eligibility, optionally verifies a
 * phone number, and then submits the party. onCreate reads the user's ProductBean and the party
 * fields from the intent, then picks a status icon from level, credit and head count. Submission
 * is a chain of server replies: a successful 1015 stores serverTicket. With no account id, the
 * entered code is then sent for verification, and a 1025 type-2 success calls submitParty(true).
 * With an account id, submitParty(false) runs at once. The 1002 reply carries the final launch
 * result. Every request is queued as JSON on the application's cached list.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BaseActivity;
import com.brarovia.smokefire.dialog.FullWidthDialog;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LaunchPartySecond extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	private RelativeLayout tipLayout;
	private ImageView statusIcon;
	private Button actionButton;

	private EditText phoneInput;
	private EditText passwordInput;
	private Button confirmButton;
	ImageView shareIcon;

	private String startTime;
	/**
	 * Filled only from a successful 1015 reply and sent as STI, so submitParty must not run before
	 * that reply has set it.
	 */
	private String serverTicket;
	/**
	 * Taken from the bean's category; when it is empty, the tip layout is shown and phone
	 * verification is required before the party is submitted.
	 */
	private String accountId;
	private String partyId;
	private String nickname;
	private String cost;
	private String remark;
	private String theme;
	private String partyObject;
	String imagePath;

	/**
	 * Parsed from the bean, where a null string counts as 0; non-numeric text throws
	 * NumberFormatException.
	 */
	private int level;
	private int credit;

	private ProductBean userInfo;

	FullWidthDialog loadingDialog;
	PopupWindow popupWindow;

	public LaunchPartySecond() {

		// These are the action strings that onServerResponse branches on.
		super(new String[] { "1002", "1015", "1025", "1038" });
	}
	
	Handler handler = new PartyResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_launch_party_2);

		backButton = (ImageView) findViewById(R.id.button_back);
		titleView = (TextView) findViewById(R.id.text_launch_title);
		tipLayout = (RelativeLayout) findViewById(R.id.layout_status_tip);
		statusIcon = (ImageView) findViewById(R.id.icon_status);
		shareIcon = (ImageView) findViewById(R.id.icon_share);
		actionButton = (Button) findViewById(R.id.button_action_2);

		phoneInput = (EditText) findViewById(R.id.input_phone_number);
		passwordInput = (EditText) findViewById(R.id.input_party_verify_code);
		confirmButton = (Button) findViewById(R.id.button_get_verify_code);

		backButton.setOnClickListener(new PartyClickListener(this, (byte) 0));
		titleView.setOnClickListener(new PartyClickListener(this, (byte) 0));
		shareIcon.setOnClickListener(new PartyClickListener(this, (byte) 0));
		actionButton.setOnClickListener(new PartyClickListener(this, (byte) 0));
		confirmButton.setOnClickListener(new PartyClickListener(this, (byte) 0));
		shareIcon.setOnClickListener(new PartyClickListener(this, (byte) 0));

		Intent intent = getIntent();
		if (intent != null) {
			// The intent must carry me_Info_all; without it, userInfo is null and the next line
			// throws.
			userInfo = (ProductBean) intent.getSerializableExtra("me_Info_all");
			accountId = userInfo.getCategory();
			String lvl = userInfo.getLevel();
			String crd = userInfo.getCredit();
			nickname = userInfo.getTitle();

			String num = intent.getStringExtra("party_people_number");

			theme = intent.getStringExtra("party_theme");
			remark = intent.getStringExtra("party_remark");
			imagePath = intent.getStringExtra("party_img");
			startTime = intent.getStringExtra("party_time");
			partyId = intent.getStringExtra("party_id");
			cost = intent.getStringExtra("party_cost");
			partyObject = intent.getStringExtra("party_object");

			level = Integer.parseInt(lvl == null ? "0" : lvl);
			credit = Integer.parseInt(crd == null ? "0" : crd);

			if (TextUtils.isEmpty(accountId)) {
				tipLayout.setVisibility(View.VISIBLE);
			} else {
				tipLayout.setVisibility(View.GONE);
			}

			// A non-numeric head count is only accepted as this literal; any other non-numeric
			// text makes parseInt throw. Rule: the literal or 10 or more people needs level above
			// 0 for the VIP icon, and fewer than 10 needs credit above 0 for the beta icon.
			// Otherwise the "no" icon is shown. For example, "8" with level 0 and credit 3 shows
			// the beta icon.
			if (num.equals("不限")) {
				if (level > 0) {
					statusIcon.setImageResource(R.drawable.icon_status_vip);
				} else {
					statusIcon.setImageResource(R.drawable.icon_status_no);
				}
			} else {
				int num_s = Integer.parseInt(num);
				if (num_s >= 10) {
					if (level > 0) {
						statusIcon.setImageResource(R.drawable.icon_status_vip);
					} else {
						statusIcon.setImageResource(R.drawable.icon_status_no);
					}
				} else {
					if (credit > 0) {
						statusIcon.setImageResource(R.drawable.icon_status_beta);
					} else {
						statusIcon.setImageResource(R.drawable.icon_status_no);
					}
				}
			}
		}

		ImageView view = new ImageView(this);
		view.setImageResource(R.drawable.share_hint);

		popupWindow = new PopupWindow(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// A background drawable is set because PopupWindow needs one for outside touches to
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(view);
	}
	
	public final void startWorker() {
		// Each call starts a new thread running PartyWorker, and nothing here stops a second one
		// from starting.
		Thread thread = new Thread(new PartyWorker(this));
		thread.start();
	}

	static void showLoadingDialog(LaunchPartySecond second) {
		// A new dialog replaces the reference each time, so the null checks elsewhere only guard
		// against it never having been shown.
		second.loadingDialog = new FullWidthDialog(second, R.style.LoadingDialog);
		second.loadingDialog.adjustWidth();
		second.loadingDialog.setContentView(R.layout.dialog_loading);
		((ImageView) second.loadingDialog.findViewById(R.id.image_loading))
				.startAnimation(AnimationUtils.loadAnimation(second, R.anim.loading_rotate));
		second.loadingDialog.show();
	}

	public final void requestVerifyCode() {

		String phoneNumber = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			Toast.makeText(getApplicationContext(), R.string.phone_empty_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		// The button stays disabled and grey until a 1025 type-1 reply re-enables it, whether that
		// reply reports success or failure.
		confirmButton.setEnabled(false);
		confirmButton.setBackgroundResource(R.drawable.button_gray);

		SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
		// An empty code with mode 1 asks for a code to be sent. The same call later passes the
		// entered code with mode 2 to verify it, and the 1025 reply's status text tells the two
		// apart.
		SmokeFireUtils.sendVerifyCode(app, phoneNumber, "", "1");
	}

	/**
	 * isFirst is true only after a fresh phone verification. In that case, a profile update
	 * carrying the phone number is queued before the launch request, so the two reach the cached
	 * list in that order.
	 */
	private void submitParty(boolean isFirst) {

		// 先提交用户资料
		if (isFirst) {

			String phoneNumber = phoneInput.getText().toString().trim();
			SettingsStore.getInstance(this);

			Map<String, String> params = new HashMap<String, String>();
			params.put("TAP", "36");
			params.put("TUITAG", SmokeFireApplication.loginToken);
			params.put("TUID", SmokeFireApplication.userAccount);
			params.put("TNN", userInfo.getTitle());
			params.put("TBTD", userInfo.getBirthday());
			params.put("TPN", phoneNumber);
			params.put("AGE", SmokeFireUtils.calculateAge(userInfo.getBirthday()));
			params.put("TSEX", userInfo.getBrand());
			params.put("TURemark", userInfo.getColor());
			sendRequest(SmokeFireUtils.mapToJsonString(params));
		}

		// 开始发布专场局
		SettingsStore prefs = SettingsStore.getInstance(this);
		// Head count and location come from stored settings rather than the intent, and each
		// defaults to an empty string when missing.
		String peopleNumber = prefs.getString2("launch_party_people_number", "");
		String longitude = prefs.getString2("longitude", "");
		String latitude = prefs.getString2("latitude", "");
		String startTimeStamp = startTime;
		// The end time is always six hours after the start; an empty start time gives a null ET.
		String endTimeStamp = getTimeAfterSixHours(startTimeStamp);

		Map<String, String> params = new HashMap<String, String>();
		params.put("TAP", "2");
		params.put("TUID", SmokeFireApplication.userAccount);
		params.put("TUITAG", SmokeFireApplication.loginToken);
		params.put("PC", peopleNumber);
		params.put("LO", longitude);
		params.put("LT", latitude);
		params.put("WA", cost);
		params.put("RK", remark);
		params.put("OB", partyObject);
		params.put("ST", startTime);
		params.put("ET", endTimeStamp);
		params.put("SUT", theme);
		params.put("STI", serverTicket);
		params.put("SPID", partyId);
		// KEY is nickname followed by theme; String.valueOf turns a null nickname into the text
		// "null".
		params.put("KEY", new StringBuilder(String.valueOf(nickname)).append(theme)
				.toString());

		sendRequest(SmokeFireUtils.mapToJsonString(params));
	}

	private void sendRequest(String json) {
		((SmokeFireApplication) getApplicationContext()).getCachedList().add(json);
	}

	// 把 "yyyy-MM-dd HH:mm" 格式的时间往后推六小时
	private static String getTimeAfterSixHours(String time) {

		// Expects "yyyy-MM-dd HH:mm". Text without the space, dashes or colon throws from array
		// indexing or parseInt.
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		String dateLog = "hour date = " + time;
		Calendar calendar = Calendar.getInstance();
		String[] parts = time.split(" ");
		String[] dateParts = parts[0].split("-");
		String[] timeParts = parts[1].split(":");
		int year = Integer.parseInt(dateParts[0]);
		int month = Integer.parseInt(dateParts[1]);
		int day = Integer.parseInt(dateParts[2]);
		int hour = Integer.parseInt(timeParts[0]);
		int minute = Integer.parseInt(timeParts[1]);
		String hourLog = "hour = " + hour;
		// Calendar 的月份从 0 开始
		calendar.set(year, month - 1, day, hour, minute);
		// Calendar.add rolls the date over as needed, so 21:30 on the last day of a month becomes
		// 03:30 on the first of the next.
		calendar.add(Calendar.HOUR_OF_DAY, 6);
		int endYear = calendar.get(Calendar.YEAR);
		int endMonth = calendar.get(Calendar.MONTH) + 1;
		int endDay = calendar.get(Calendar.DAY_OF_MONTH);
		int endHour = calendar.get(Calendar.HOUR_OF_DAY);
		int endMinute = calendar.get(Calendar.MINUTE);
		String resultLog = "getTimeAfterSixHour = " + endYear + "-" + SmokeFireUtils.formatTwoDigits(endMonth) + "-"
				+ SmokeFireUtils.formatTwoDigits(endDay) + " " + SmokeFireUtils.formatTwoDigits(endHour) + ":" + SmokeFireUtils.formatTwoDigits(endMinute);
		return new StringBuilder(String.valueOf(endYear)).append("-").append(SmokeFireUtils.formatTwoDigits(endMonth)).append("-")
				.append(SmokeFireUtils.formatTwoDigits(endDay)).append(" ").append(SmokeFireUtils.formatTwoDigits(endHour)).append(":")
				.append(SmokeFireUtils.formatTwoDigits(minute)).toString();
	}

	@Override
	public final void onServerResponse(Intent intent) {

		if (intent != null) {

			String action = intent.getAction();
			String response = intent.getStringExtra("receive_json");
			// State and error code are read once for every action, but each action reads the error
			// codes differently.
			String result = SmokeFireUtils.getState(response);
			String errorCode = SmokeFireUtils.getErrorMessage(response);

			if (action.equals("1002")) {

				// The dialog is closed on every 1002 reply. Success sets result code 21 and
				// finishes; error 5 reports an expired token; any other failure shows nothing.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}

				if (result.equals("1")) {
					Toast.makeText(getApplicationContext(),R.string.party_launch_success_hint,Toast.LENGTH_SHORT).show();
					setResult(21);
					finish();
				} else if (errorCode.equals("5")) {
					Toast.makeText(getApplicationContext(),R.string.token_overtime_hint,Toast.LENGTH_SHORT).show();
				}
			} else if (action.equals("1015")) {

				if (result.equals("1")) {

					serverTicket = SmokeFireUtils.getIi(response);
					// An empty ticket ends the flow without a message, with only the loading
					// dialog closed.
					if (TextUtils.isEmpty(serverTicket)) {

						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
					} else {
						// Without an account, both the phone number and the code must be filled in
						// before verification is requested. Each early return closes the dialog so
						// the user can retry.
						if (TextUtils.isEmpty(accountId)) {
							String phoneNumber = phoneInput.getText().toString().trim();
							String password = passwordInput.getText().toString().trim();
							if (TextUtils.isEmpty(phoneNumber)) {
								Toast.makeText(getApplicationContext(),R.string.phone_empty_hint,Toast.LENGTH_SHORT).show();
								if (loadingDialog != null) {
									loadingDialog.dismiss();
								}
								return;
							}
							if (TextUtils.isEmpty(password)) {
								Toast.makeText(getApplicationContext(),R.string.verify_code_empty_hint,Toast.LENGTH_SHORT).show();
								if (loadingDialog != null) {
									loadingDialog.dismiss();
								}
								return;
							}
							SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
							SmokeFireUtils.sendVerifyCode(app, phoneNumber, password, "2");
						} else {
							submitParty(false);
						}
					}
				} else {

					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					// Error 4 means the ticket was rejected; every other failure shows the generic
					// release-failure toast.
					if (errorCode.equals("4")) {
						Toast.makeText(getApplicationContext(),R.string.ticket_invalid_hint,Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getApplicationContext(),R.string.release_party_fail,Toast.LENGTH_SHORT).show();
					}
				}
			} else if (action.equals("1025")) {

				// Type 1 answers a code request and type 2 answers a code verification; a state
				// other than 1 or 0 is ignored.
				String type = SmokeFireUtils.getStatusText(response);
				if (result.equals("1")) {
					if ("1".equals(type)) {
						confirmButton.setEnabled(true);
						confirmButton.setBackgroundResource(R.drawable.button_green);
					} else if ("2".equals(type)) {
						// Verification succeeded, so the profile with the phone number is queued
						// before the party itself.
						submitParty(true);
					}
				} else if (result.equals("0")) {
					if ("1".equals(type)) {
						if (errorCode.equals("3")) {
							Toast.makeText(getApplicationContext(),R.string.id_repeat_hint,Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(),R.string.request_for_error,Toast.LENGTH_SHORT).show();
						}
						// Re-enabled after a failed code request so the user can ask again.
						confirmButton.setEnabled(true);
						confirmButton.setBackgroundResource(R.drawable.button_green);
					} else if ("2".equals(type)) {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						Toast.makeText(getApplicationContext(), R.string.id_failure_hint,Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}
}
