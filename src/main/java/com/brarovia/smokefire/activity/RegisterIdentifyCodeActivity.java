/*
 * Second registration step: it asks for an SMS code and verifies it, showing the phone number
 * saved in settings. onCreate requests a code right away and, if the network is up, starts a
 * 60-second countdown that ticks once a second through a Timer running CountdownTask.
 * submitRegistration sends the entered code for verification. A successful 1025 type-2 reply saves
 * the code and password and opens RegisterSelectSexActivity with from set to 101. A 1001 reply
 * finishes this screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BaseActivity;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.Timer;

public class RegisterIdentifyCodeActivity extends BaseActivity {

	private TextView titleView;
	private TextView phoneText;
	private Button submitButton;
	private ImageView backButton;
	private EditText codeInput;
	private EditText passwordInput;
	LinearLayout resendLayout;

	TextView hintText;
	private String identifyCode;
	private String password;

	String phoneNumber;
	/**
	 * Reset to 60 by every call to startCountdown.
	 */
	int countdown;

	private SettingsStore prefs;
	private Timer countdownTimer;

	public RegisterIdentifyCodeActivity() {

		// These are the action strings that onServerResponse checks.
		super(new String[] { "1025",
				"1025", "1001" });
	}

	Handler handler = new RegisterResponseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_identify_code);

		submitButton = (Button) findViewById(R.id.button_confirm);
		backButton = (ImageView) findViewById(R.id.button_back);
		phoneText = (TextView) findViewById(R.id.text_phone_number);
		resendLayout = (LinearLayout) findViewById(R.id.layout_get_verify_code);
		hintText = (TextView) findViewById(R.id.text_get_verify_code);
		codeInput = (EditText) findViewById(R.id.input_verify_code);
		passwordInput = (EditText) findViewById(R.id.input_password);

		titleView = (TextView) findViewById(R.id.text_title);
		titleView.setText(getString(R.string.register));

		prefs = SettingsStore.getInstance(this);
		// Null when no number was saved; it is still passed to sendVerifyCode below.
		phoneNumber = prefs.getString2("phone_number", null);
		if (!TextUtils.isEmpty(phoneNumber)) {
			phoneText.setText(phoneNumber);
		}

		submitButton.setOnClickListener(new RegisterClickListener(this, (byte) 0));
		backButton.setOnClickListener(new RegisterClickListener(this, (byte) 0));
		resendLayout.setOnClickListener(new RegisterClickListener(this, (byte) 0));

		SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
		// The code request is queued before the network check. Without a network, the countdown
		// never starts and the resend layout stays enabled.
		SmokeFireUtils.sendVerifyCode(app, phoneNumber, "", "1");

		if (!SmokeFireUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_not_available,
					Toast.LENGTH_SHORT).show();
			return;
		}
		startCountdown();
	}

	public final void startCountdown() {

		// Resend is disabled while the countdown runs.
		resendLayout.setEnabled(false);
		countdown = 60;
		countdownTimer = new Timer();
		// The first tick comes after one second, then one every second, on the Timer's own thread
		// rather than the UI thread.
		countdownTimer.scheduleAtFixedRate(new CountdownTask(this), 1000, 1000);
	}

	public final void cancelCountdown() {

		// Nulling the timer lets this run more than once; both onDestroy and the duplicate-number
		// reply call it.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	public final void submitRegistration() {

		// Both values are kept in fields so that a later success reply saves exactly what was
		// submitted, even if the inputs change in the meantime.
		identifyCode = codeInput.getText().toString().trim();
		password = passwordInput.getText().toString().trim();

		if (TextUtils.isEmpty(identifyCode) || TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.register_input_hint,
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!SmokeFireUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_not_available,
					Toast.LENGTH_SHORT).show();
			return;
		}
		SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
		// Only the code goes to the server here, with mode 2; the password is stored locally once
		// verification succeeds.
		SmokeFireUtils.sendVerifyCode(app, phoneNumber, identifyCode, "2");
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		cancelCountdown();
	}

	@Override
	public final void onServerResponse(Intent intent) {

		if (intent != null) {

			String action = intent.getAction();
			String response = intent.getStringExtra("receive_json");
			
			String s = "------action = " + action;

			if (action.equals("1025")) {

				String result = SmokeFireUtils.getState(response);
				String errorCode = SmokeFireUtils.getErrorMessage(response);
				String type = SmokeFireUtils.getStatusText(response);
				if (result.equals("1")) {
					// A successful type-1 reply (code sent) needs no action; only a verified code
					// moves the flow on.
					if (type.equals("2")) {
						
						prefs.putString("identify_code", identifyCode);
						prefs.putString("password", password);
						Intent it = new Intent(this,
								RegisterSelectSexActivity.class);
						it.putExtra("from", 101);
						startActivity(it);
					}
				} else {

					if (type.equals("2")) {
						Toast.makeText(this, R.string.id_failure_hint,
								Toast.LENGTH_SHORT).show();
					} else if (type.equals("1") && errorCode.equals("3")) {
						Toast.makeText(this, R.string.id_repeat_hint,
								Toast.LENGTH_SHORT).show();
						cancelCountdown();
					}
				}
			} else if (action.equals("1001")) {

				finish();
			}
		}
	}
}
