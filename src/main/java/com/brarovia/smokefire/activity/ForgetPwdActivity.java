/*
 * Resets a password using a phone number and a verification code. Clicks on back, the send-code
 * area and submit go to ForgetPwdClickListener instances. submitReset validates the three inputs
 * and appends a request map, as JSON, to the application's cached list instead of sending it
 * directly. startCountdown disables sending and runs a fixed-rate ForgetPwdCountdownTask with
 * countdown set to 60; stopCountdown undoes this and is also called from onDestroy. Replies arrive
 * as broadcast 1039.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 忘记密码页面
 * 
 */
public class ForgetPwdActivity extends BroadcastActivity {

	/** 返回按钮 */
	private ImageView backButton;

	/** 标题文本 */
	private TextView titleText;

	/** 手机输入框 */
	EditText phoneInput;

	/** 密码输入框 */
	private EditText passwordInput;

	/** 验证码输入框 */
	private EditText codeInput;

	/** 发送验证码布局 */
	LinearLayout sendCodeLayout;

	/** 提交按钮 */
	private Button submitButton;

	/** 发送验证码文本 */
	TextView sendCodeText;

	/** 倒数计时布局 */
	private LinearLayout countdownLayout;

	/** 计时器 */
	private Timer countdownTimer;

	/** 处理计时操作的句柄 */
	Handler timerHandler = new ForgetPwdCountdownHandler(this);

	/** 倒数计时秒数 */
	int countdown;

	/**
	 * Registers for broadcast action 1039, the reply to the reset request.
	 */
	public ForgetPwdActivity() {

		/** 注册广播名称 */
		super(new String[] { "1039" });
	}

	/** 初始化Layout资源 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd);

		/** 初始化各界面组件 */
		PushAgent.getInstance(this).onAppStart();
		backButton = (ImageView) findViewById(R.id.back_btn);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(this.getString(R.string.title_reset));
		phoneInput = (EditText) findViewById(R.id.ed_phone);
		passwordInput = (EditText) findViewById(R.id.password);
		codeInput = (EditText) findViewById(R.id.ed_code);
		sendCodeLayout = (LinearLayout) findViewById(R.id.ll_get_code);
		submitButton = (Button) this.findViewById(R.id.btn);
		sendCodeText = (TextView) this.findViewById(R.id.tv_get_code);
		countdownLayout = (LinearLayout) this.findViewById(R.id.time_long_ll);

		/** 设置事件监听器 */
		backButton.setOnClickListener(new ForgetPwdClickListener(this, (byte) 0));
		sendCodeLayout.setOnClickListener(new ForgetPwdClickListener(this, (byte) 0));
		submitButton.setOnClickListener(new ForgetPwdClickListener(this, (byte) 0));

		/** 检测网络 */
		if (!SmokeFireUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_not_available,
					Toast.LENGTH_SHORT).show();
		}
	}

	/** 提交重置密码信息 */
	public final void submitReset() {

		String password = passwordInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		String phone = phoneInput.getText().toString().trim();

		// Checks run in order and stop at the first failure, each with its own toast. The password
		// must have at least 6 characters, contain no Chinese and pass isValidUsername.
		if (!UiUtils.isPhoneNumber(phone)) {
			Toast.makeText(getApplicationContext(), R.string.phone_length_error, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getApplicationContext(), R.string.please_enter_phone, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(getApplicationContext(), R.string.enter_new_password, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(getApplicationContext(), R.string.enter_verification_code, Toast.LENGTH_SHORT).show();
		} else if (password.length() < 6) {
			Toast.makeText(this, R.string.password_length_error,Toast.LENGTH_SHORT).show();
		} else if (UiUtils.containsChinese(password)) {
			Toast.makeText(this, R.string.password_no_chinese,Toast.LENGTH_SHORT).show();
		} else if (!UiUtils.isValidUsername(password)) {
			Toast.makeText(this, R.string.password_no_chinese,Toast.LENGTH_SHORT).show();
		} else {

			SmokeFireApplication smokeFireApplication = (SmokeFireApplication) getApplicationContext();

			// TAP is set to 37, and phone, password and code go under TPN, TPW and VC before the
			// map is converted to a JSON string.
			Map map = new HashMap();
			map.put("TAP", "37");
			map.put("TPN", phone);
			map.put("TPW", password);
			map.put("VC", code);
			smokeFireApplication.getCachedList().add(SmokeFireUtils.mapToJsonString(map));
		}
	}

	/** 释放计时器资源 */
	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Cancelling here stops the Timer thread, which would otherwise keep firing after the
		// activity is gone.
		stopCountdown();
	}

	/** 开始发送验证码倒数计时 */
	public final void startCountdown() {

		// Sending is disabled so no second code can be requested during the countdown.
		countdownLayout.setVisibility(View.VISIBLE);
		sendCodeLayout.setEnabled(false);
		// The first tick comes one second after start and then one every second.
		countdown = 60;
		countdownTimer = new Timer();
		countdownTimer.scheduleAtFixedRate(new ForgetPwdCountdownTask(this),1000L, 1000L);
	}

	/** 停止发送验证码倒数计时 */
	public final void stopCountdown() {

		countdownLayout.setVisibility(View.GONE);
		sendCodeLayout.setEnabled(true);
		// The null check lets stopCountdown run when no countdown was started, as from onDestroy
		// or an error reply.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	/** 处理各种广播 */
	@Override
	public final void onBroadcast(Intent intent) {

		if (intent != null) {
			String broadcast = intent.getAction();
			String receiveString = intent.getStringExtra("receive_json");
			// Replies with an empty receive_json are ignored.
			if (TextUtils.isEmpty(receiveString) == false) {
				if (broadcast.equals("1039")) {
					String state = SmokeFireUtils.getState(receiveString);
					String errorCode = SmokeFireUtils
							.getErrorMessage(receiveString);
					if (state.equals("1")) {
						Toast.makeText(getApplicationContext(),
								R.string.reset_success, Toast.LENGTH_SHORT)
								.show();
						finish();
					} else if (!TextUtils.isEmpty(errorCode)
							&& errorCode.equals("2")) {
						// Error codes 2 and 3 re-enable sending and stop the countdown so a new
						// code can be requested at once; other failures change nothing.
						sendCodeLayout.setEnabled(true);
						stopCountdown();
						Toast.makeText(getApplicationContext(),
								R.string.phone_not_exist, Toast.LENGTH_SHORT)
								.show();
					} else if (!TextUtils.isEmpty(errorCode)
							&& errorCode.equals("3")) {
						sendCodeLayout.setEnabled(true);
						stopCountdown();
						Toast.makeText(getApplicationContext(),
								R.string.captcha_error, Toast.LENGTH_SHORT)
								.show();
					}

				}
			}
		}
	}
}
