/*
 * Signs the user in with phone and password, and shows a "logged in elsewhere" alert when the
 * shared UiUtils.loginState says so. Clicks on the views go to LoginClickListener, and
 * showLoadingDialog puts up the animated dialog that the reply later dismisses. The "1001" reply
 * is handled in onBroadcast: on success it stores the account and token in SmokeFireApplication's
 * static fields, saves IOFL, phone and password to preferences, and opens MainActivity. On failure
 * it maps error codes to toasts.
 */
package com.brarovia.smokefire.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.dialog.FullWidthDialog;
import com.brarovia.smokefire.model.LoginResult;
import com.brarovia.smokefire.service.SocketClient;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 登录Activity
 */
public class LoginActivity extends BroadcastActivity {

	/**
	 * Package-private, like passwordInput, which lets the listener classes in this package read
	 * it.
	 */
	EditText phoneInput;
	/** 密码 */
	EditText passwordInput;
	SocketClient networkService;
	private SettingsStore prefs;
	/** logo */
	private ImageView logo;
	/** 登录按钮 */
	private Button loginButton;
	/** 注册 */
	private TextView registerView;
	/** 忘记密码 */
	private TextView forgotView;
	/** 标题 */
	private TextView titleView;
	/** 来源界面 */
	int fromWhere;

	/** 登录状态 */
	private String loginState = "123";
	FullWidthDialog loadingDialog;

	/**
	 * Instantiates a new login activity.
	 */
	public LoginActivity() {
		super(new String[] { "1001" });
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		PushAgent.getInstance(this).onAppStart();
		Intent data = getIntent();
		if (data != null) {
			Logger.error("LoginActivity", "login data is not null .....");
			// Defaults to 0 when the intent has no "from_where" extra.
			fromWhere = data.getIntExtra("from_where", 0);
		}

		new Intent();
		if (UiUtils.loginState != null) {
			loginState = UiUtils.loginState;
		}
		// The alert shows only when both loginState is "anotherOneLogin" and UiUtils.isDefault is
		// true.
		if (loginState.equals("anotherOneLogin")) {
			if (UiUtils.isDefault) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("异地登录").setMessage("您的帐号在另一部手机上登陆了")
						.setPositiveButton("确定", null).show();
			}
		}
		logo = (ImageView) findViewById(R.id.param_icon);
		phoneInput = (EditText) findViewById(R.id.edt_phone);
		passwordInput = (EditText) findViewById(R.id.edt_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		registerView = (TextView) findViewById(R.id.tv_quickregister);
		forgotView = (TextView) findViewById(R.id.tv_forgot);
		titleView = (TextView) findViewById(R.id.tv_title_back);
		titleView.setText(getString(R.string.system_name));

		prefs = SettingsStore.getInstance(this);
		logo.setOnClickListener(new LoginClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerView.setOnClickListener(new LoginClickListener(this));
		forgotView.setOnClickListener(new LoginClickListener(this));
		// The logo is hidden right after its listener is attached, so it cannot be clicked.
		logo.setVisibility(View.GONE);
	}

	/**
	 * 显示登录中的加载对话框
	 */
	static void showLoadingDialog(LoginActivity activity) {
		// Replaces the loadingDialog field, which is what onBroadcast dismisses when the reply
		// arrives.
		activity.loadingDialog = new FullWidthDialog(activity,
				R.style.transparent_dialog_theme);
		activity.loadingDialog.adjustWidth();
		activity.loadingDialog.setContentView(R.layout.dialog_load_info);
		((ImageView) activity.loadingDialog
				.findViewById(R.id.dialog_loading_info_logo_id))
				.startAnimation(AnimationUtils.loadAnimation(activity,
						R.anim.anim_loading_logo));
		activity.loadingDialog.show();
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String data = intent.getStringExtra("receive_json");
			if (action.equals("1001")) {
				// Dismissed before parsing, so any "1001" reply clears the dialog.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
				}
				LoginResult loginInfo = SmokeFireUtils.parseLoginResult(data);
				String code = SmokeFireUtils.getErrorMessage(data);
				// A null parse result ends handling silently, with no toast.
				if (loginInfo != null) {
					// 登录成功
					if (loginInfo.getState().equals("1")) {
						// Phone and password are read from the inputs when the reply arrives, so
						// those values are what gets saved.
						String phone = phoneInput.getText().toString().trim();
						String password = passwordInput.getText().toString()
								.trim();
						SmokeFireApplication.userAccount = loginInfo.getUserAccount();
						SmokeFireApplication.loginToken = loginInfo.getLoginToken();
						prefs.putString("IOFL", loginInfo.getIofl());
						prefs.putString("login_phone", phone);
						prefs.putString("login_pass", password);
						startActivity(new Intent(LoginActivity.this,
								MainActivity.class));
						// The toast uses the application context, so it still shows after this
						// activity finishes.
						finish();
						Toast.makeText(getApplicationContext(),
								R.string.login_success, Toast.LENGTH_SHORT)
								.show();
						// 保存手机号码
						UiUtils.loginPhone = phone;
					} else {
						// Only codes 2, 1 and 4 show a message; any other failure code is silent.
						if (!TextUtils.isEmpty(code) && code.equals("2")) {
							Toast.makeText(getApplicationContext(),
									R.string.login_fail2, Toast.LENGTH_SHORT)
									.show();
						} else if (!TextUtils.isEmpty(code) && code.equals("1")) {
							Toast.makeText(getApplicationContext(),
									R.string.login_fail, Toast.LENGTH_SHORT).show();
						} else if (!TextUtils.isEmpty(code) && code.equals("4")) {
							Toast.makeText(getApplicationContext(), "手机号未注册！",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}

}
