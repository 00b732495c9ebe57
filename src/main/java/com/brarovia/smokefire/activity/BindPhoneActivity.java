/*
 * Binds a phone number through a two-step code exchange. requestCode checks the number, disables
 * the send button and asks for a code with step "1". verifyCode then sends the typed code with
 * step "2" for the number stored by requestCode. A "1025" reply either re-enables the send button
 * or, after a successful check, queues a profile update built from meInfo in the application's
 * cached list. A "1038" reply reports the bind, and on success sets result 1000 and closes the
 * screen. A "1023" reply replaces meInfo.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BroadcastActivity {
	private ImageView backButton;
	private Button sendCodeButton;
	private EditText phoneEdit, codeEdit;
	private Button confirmButton;
	private TextView titleText;
	/**
	 * Profile passed in as "me_Info_all" or replaced by a "1023" reply; the step "2" success
	 * branch builds the update from it.
	 */
	private ProductBean meInfo;
	/**
	 * Set only by requestCode, so verifyCode uses the number from the last code request.
	 */
	private String phone;

	public BindPhoneActivity() {
		// Action codes this screen handles, each matched in onBroadcast.
		super(new String[]{"1025", "1038", "1023"});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_phone_number_layout);
		PushAgent.getInstance(this).onAppStart();
		backButton = (ImageView) findViewById(R.id.back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(getString(R.string.bind_phone));
		phoneEdit = (EditText) findViewById(R.id.edit_phone);
		codeEdit = (EditText) findViewById(R.id.edit_verify_code);
		sendCodeButton = (Button) findViewById(R.id.btn_get_verify_code);
		confirmButton = (Button) findViewById(R.id.btn_bind);

		backButton.setOnClickListener(new BindPhoneClickListener(this));
		sendCodeButton.setOnClickListener(new BindPhoneClickListener(this));
		confirmButton.setOnClickListener(new BindPhoneClickListener(this));
		SettingsStore.getInstance(this);
		Intent intent = getIntent();
		if (intent != null) {
			meInfo = (ProductBean) intent
					.getSerializableExtra("me_Info_all");
		}
		// The request goes out only when a profile came with the intent.
		if (meInfo != null) {
			SmokeFireUtils.sendFriendRequest(
					((SmokeFireApplication) getApplicationContext()),
					SmokeFireApplication.userAccount);
		}

	}

	public final void verifyCode() {
		String code = codeEdit.getText().toString().trim();
		// An empty code only shows a toast, and nothing is sent.
		if (TextUtils.isEmpty(code)) {
			Toast.makeText(getApplicationContext(), R.string.enter_phone_code,
					Toast.LENGTH_SHORT).show();
		} else {
			SmokeFireUtils.sendVerifyCode(
					((SmokeFireApplication) getApplicationContext()), phone,
					code, "2");
		}
	}

	public final void requestCode() {
		phone = phoneEdit.getText().toString().trim();
		// Checks run in order: empty number, then the format check in UiUtils.isPhoneNumber; only
		// a number that passes both is sent.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getApplicationContext(),
					R.string.please_enter_your_phone_number,
					Toast.LENGTH_SHORT).show();
		} else if (!UiUtils.isPhoneNumber(phone)) {
			Toast.makeText(getApplicationContext(), R.string.phone_is_invalid,
					Toast.LENGTH_SHORT).show();
		} else {
			// The button stays disabled and grey until a step "1" reply re-enables it, whether
			// that reply reports success or failure.
			sendCodeButton.setEnabled(false);
			sendCodeButton.setBackgroundResource(R.drawable.gray_green_button);
			SmokeFireUtils.sendVerifyCode(
					((SmokeFireApplication) getApplicationContext()), phone,
					"", "1");
		}
	}

	@Override
	public void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String json = intent
					.getStringExtra("receive_json");
			if (action.equals("1025")) {
				String state = SmokeFireUtils.getState(json);
				String step = SmokeFireUtils.getStatusText(json);
				String errorCode = SmokeFireUtils.getErrorMessage(json);
				// state carries the outcome, and step names the step: "1" is the code request and
				// "2" is the code check, matching the last argument of sendVerifyCode.
				if (state.equals("1")) {
					// Step "1" success only re-enables the button; the code itself is entered and
					// checked later through verifyCode.
					if ("1".equals(step)) {
						sendCodeButton.setEnabled(true);
						sendCodeButton
								.setBackgroundResource(R.drawable.green_button);
					} else if ("2".equals(step)) {
						
						// This branch uses the stored phone, the same number that verifyCode sends.
						String phoneNumber = phone;
						SmokeFireApplication mainApp = ((SmokeFireApplication) getApplicationContext());
						ProductBean userInfo = this.meInfo;
						if (userInfo != null) {
							// Keys of the queued profile update; "TAP" "36" is sent with the login
							// token, the account, and the profile fields plus the new phone
							// number.
							Map params = new HashMap();
							params.put("TAP", "36");
							params.put("TUITAG", SmokeFireApplication.loginToken);
							params.put("TUID", SmokeFireApplication.userAccount);
							params.put("TNN", userInfo.getTitle());
							params.put("TBTD", userInfo.getBirthday());
							params.put("TPN", phoneNumber);
							params.put(
									"AGE",
									SmokeFireUtils.calculateAge(userInfo
											.getBirthday()));
							params.put("TSEX", userInfo.getBrand());
							params.put("TURemark", userInfo.getPrice());
							// The update is stored as a JSON string in the application's cached
							// list, not sent here.
							mainApp.getCachedList().add(
									SmokeFireUtils.mapToJsonString(params));
						}
					}
				} else if (state.equals("0")) {
					if ("1".equals(step)) {
						// Error code "3" means the number is already registered; any other code
						// gets the generic send-failed message.
						if(errorCode.equals("3")){
							Toast.makeText(getApplicationContext(),
									R.string.phone_is_already_registered,
									Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(getApplicationContext(),
									R.string.phone_send_code_filed_check_phone,
									Toast.LENGTH_SHORT).show();
						}
						sendCodeButton.setEnabled(true);
						sendCodeButton
								.setBackgroundResource(R.drawable.green_button);
						
					} else if ("2".equals(step)) {
						Toast.makeText(getApplicationContext(),
								R.string.verification_failed,
								Toast.LENGTH_SHORT).show();
					}
				}
			} else if (action.equals("1038")) {
					if (SmokeFireUtils.getState(json).equals("1")) {
						Toast.makeText(getApplicationContext(),
								R.string.bind_phone_success,
								Toast.LENGTH_SHORT).show();
						// Result 1000 tells the caller the bind succeeded before this screen
						// closes.
						setResult(1000);
						finish();
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.bind_phone_fail,
								Toast.LENGTH_SHORT).show();
					}
			}else if(action.equals("1023")){
				meInfo = SmokeFireUtils.parseReceiverInfo(json);

			}
		}
	}
}
