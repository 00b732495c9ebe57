/*
 * Runs the first registration step: a phone number, a verification code and a password.
 * requestVerifyCode checks the phone, asks the server to send a code, and starts a 60-second
 * countdown driven by a Timer that ticks every second. submitRegistration checks every field and
 * sends the entered code for verification. Replies arrive as "1025" broadcasts, with the status
 * text telling a send ("1") from a verify ("2"). A successful verify saves the three values in
 * SettingsStore and opens the picture-selection step. A "1001" broadcast closes the screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.Timer;

public class RegisterFirActivity extends BroadcastActivity {
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private CheckBox agreeCheckBox;
	TextView agreementHint;
	private TextView titleView;
	private LinearLayout getCodeLayout;
	private LinearLayout countdownLayout;
	private TextView getCodeButton;
	private ImageView clearPhoneButton;
	private TextView loginHintView;
	private ImageView skipButton;
	private SettingsStore preferences;
	private String phone;
	private String code;
	private String password;
	/**
	 * Seconds left on the resend countdown; each new code request resets it to 60.
	 */
	int countdown;
	private Timer countdownTimer;
	/**
	 * Created with this activity and passed nothing else here.
	 */
	Handler handler = new RegisterCountdownHandler(this);

	public RegisterFirActivity() {
		super(new String[] { "1001", "1025", "1025" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_fir);
		PushAgent.getInstance(this).onAppStart();
		this.clearPhoneButton = ((ImageView) findViewById(R.id.iv_clear_text));
		this.skipButton = ((ImageView) findViewById(R.id.iv_image_left));
		this.phoneEdit = ((EditText) findViewById(R.id.et_phone_number));
		this.agreeCheckBox = ((CheckBox) findViewById(R.id.cb_agreement));
		this.titleView = ((TextView) findViewById(R.id.tv_title));
		this.titleView.setText(getString(R.string.register_title));
		this.getCodeButton = ((TextView) findViewById(R.id.tv_get_code));
		this.passwordEdit = ((EditText) findViewById(R.id.et_password));
		this.codeEdit = ((EditText) findViewById(R.id.et_code));
		this.getCodeLayout = ((LinearLayout) findViewById(R.id.ll_code));
		this.countdownLayout = ((LinearLayout) findViewById(R.id.ll_code_countdown));
		this.agreementHint = ((TextView) findViewById(R.id.tv_agreement));
		this.loginHintView = ((TextView) findViewById(R.id.tv_login_hint));
		this.skipButton.setVisibility(View.GONE);
		this.preferences = SettingsStore.getInstance(this);
		this.clearPhoneButton.setOnClickListener(new RegisterFirClickListener(this, (byte) 0));
		this.skipButton.setOnClickListener(new RegisterFirClickListener(this, (byte) 0));
		this.agreeCheckBox.setOnClickListener(new RegisterFirClickListener(this, (byte) 0));
		this.getCodeButton.setOnClickListener(new RegisterFirClickListener(this, (byte) 0));
		this.loginHintView.setOnClickListener(new RegisterFirClickListener(this, (byte) 0));
		this.getCodeLayout.setOnClickListener(new RegisterFirClickListener(this, (byte) 0));
	}

	public final void submitRegistration() {
		MobclickAgent.onEvent(this, "btn_registerVC_next");
		this.phone = this.phoneEdit.getText().toString().trim();
		this.password = this.passwordEdit.getText().toString().trim();
		this.code = this.codeEdit.getText().toString().trim();
		// The checks run in order and stop at the first failure, which shows its toast. The
		// password must be at least six characters after trimming and contain no Chinese
		// characters, and UiUtils.isValidUsername is also applied to it. Network and agreement
		// checks come last.
		if (TextUtils.isEmpty(this.phone)) {
			Toast.makeText(getApplicationContext(), R.string.register_phone_hint, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.password)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.code)) {
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
		} else if (this.password.length() < 6) {
			Toast.makeText(this, R.string.register_password_hint, Toast.LENGTH_SHORT).show();
		} else if (UiUtils.containsChinese(this.password)) {
			Toast.makeText(this, R.string.register_password_numchar_hint, Toast.LENGTH_SHORT).show();
		} else if (!UiUtils.isValidUsername(this.password)) {
			Toast.makeText(this, R.string.register_password_numchar_hint, Toast.LENGTH_SHORT).show();
		} else if (!SmokeFireUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_not_connect, Toast.LENGTH_SHORT).show();
		} else if (!this.agreeCheckBox.isChecked()) {
			Toast.makeText(getApplicationContext(), R.string.please_aggre_hint, Toast.LENGTH_SHORT).show();
		} else {
			// Type "2" sends the phone number with the entered code for verification; the reply
			// comes back as "1025" with status text "2".
			SmokeFireUtils.sendVerifyCode((SmokeFireApplication) getApplicationContext(), this.phone, this.code, "2");
		}
	}

	public final void requestVerifyCode() {
		this.phone = this.phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(this.phone)) {
			Toast.makeText(getApplicationContext(), R.string.register_phone_hint, Toast.LENGTH_SHORT).show();
		} else if (!UiUtils.isPhoneNumber(this.phone)) {
			Toast.makeText(getApplicationContext(), R.string.register_phone_numchar_hint, Toast.LENGTH_SHORT).show();
		} else {
			// Type "1" with an empty code asks the server to send a code to the phone.
			SmokeFireUtils.sendVerifyCode((SmokeFireApplication) getApplicationContext(), this.phone, "", "1");
			this.countdownLayout.setVisibility(View.VISIBLE);
			// The get-code row stays disabled until resetCountdown runs or a failed "1025" reply
			// re-enables it.
			this.getCodeLayout.setEnabled(false);
			this.countdown = 60;
			// Any earlier timer is cancelled first, so repeated requests never leave two timers
			// counting down at once.
			if (this.countdownTimer != null) {
				this.countdownTimer.cancel();
			}
			this.countdownTimer = new Timer();
			// The first tick comes one second after the request, then one every second.
			this.countdownTimer.scheduleAtFixedRate(new RegisterCountdownTask(this), 1000L, 1000L);
		}
	}

	/**
	 * Undoes the UI changes made by requestVerifyCode. The timer is nulled so the next request
	 * finds no timer to cancel.
	 */
	public final void resetCountdown() {
		this.getCodeLayout.setEnabled(true);
		this.countdownLayout.setVisibility(View.GONE);
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
			this.countdownTimer = null;
		}
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String json = intent.getStringExtra("receive_json");
			if (action.equals("1001")) {
				finish();
			} else if (action.equals("1025")) {
				String state = SmokeFireUtils.getState(json);
				String errorCode = SmokeFireUtils.getErrorMessage(json);
				String requestType = SmokeFireUtils.getStatusText(json);
				if (state.equals("1")) {
					// Success for a send request (type "1") changes nothing; only a successful
					// verify stores the values and moves on.
					if (requestType.equals("2")) {
						// The trimmed phone, code and password from the last submitRegistration
						// are written to preferences for the following steps.
						this.preferences.putString("phone_number", this.phone);
						this.preferences.putString("identify_code", this.code);
						this.preferences.putString("password", this.password);
						Intent selectPicIntent = new Intent(this, RegisterSelectPicActivity.class);
						// The value 101 is passed as "from_where" to RegisterSelectPicActivity.
						selectPicIntent.putExtra("from_where", 101);
						startActivity(selectPicIntent);
					}
				} else {
					// Any failure re-enables the get-code row. The countdown keeps running unless
					// the failure is a send request with error code "3", which also resets it.
					this.getCodeLayout.setEnabled(true);
					if (requestType.equals("2")) {
						Toast.makeText(this, R.string.register_success_code_error_hint, Toast.LENGTH_SHORT).show();
					} else if ((requestType.equals("1")) && (errorCode.equals("3"))) {
						Toast.makeText(this, R.string.error_message_exits_hint, Toast.LENGTH_SHORT).show();
						resetCountdown();
					}
				}
			}
		}
	}
}
