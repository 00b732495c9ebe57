/*
 * Settings screen whose rows all send clicks to SettingClickListener instances. onCreate reads a
 * ProductBean from the me_Info_all extra. A non-empty category is shown as the account name and
 * locks the profile row by disabling it and hiding its arrow. A missing bean or empty category
 * leaves the name blank. Result code 1000 replaces the name with the nickname-success text.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.ProductBean;

public class SettingActivity extends BroadcastActivity {
	private ImageView backButton;
	private TextView titleView;
	private LinearLayout profileRow;
	private LinearLayout accountRow;
	private LinearLayout phoneRow;
	private LinearLayout privacyRow;
	private LinearLayout aboutRow;
	private LinearLayout logoutRow;
	private LinearLayout passwordRow;
	private ImageView arrowView;
	private TextView nicknameView;

	Handler handler;
	ProductBean meInfo;
	boolean isFirstLoad = true;
	boolean isFirstShow = true;

	public SettingActivity() {
		// null registers no broadcast actions; onBroadcast below is empty.
		super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		PushAgent.getInstance(this).onAppStart();
		backButton = (ImageView) findViewById(R.id.btn_left);
		titleView = (TextView) findViewById(R.id.title_tv);
		titleView.setText(getString(R.string.options));
		profileRow = (LinearLayout) findViewById(R.id.rl_bindPN);
		accountRow = (LinearLayout) findViewById(R.id.rl_upgradeVC);
		passwordRow = (LinearLayout) findViewById(R.id.rl_account_password_row);
		phoneRow = (LinearLayout) findViewById(R.id.rl_suggest);
		privacyRow = (LinearLayout) findViewById(R.id.rl_blackList);
		aboutRow = (LinearLayout) findViewById(R.id.rl_aboutSMFR);
		logoutRow = (LinearLayout) findViewById(R.id.btn_logout);
		nicknameView = (TextView) findViewById(R.id.tv_account_name);

		arrowView = (ImageView) findViewById(R.id.iv_arrow);

		// Each row gets its own SettingClickListener; the listener decides what the tapped row
		// does.
		backButton.setOnClickListener(new SettingClickListener(this, (byte) 0));
		profileRow.setOnClickListener(new SettingClickListener(this, (byte) 0));
		accountRow.setOnClickListener(new SettingClickListener(this, (byte) 0));
		passwordRow.setOnClickListener(new SettingClickListener(this, (byte) 0));
		phoneRow.setOnClickListener(new SettingClickListener(this, (byte) 0));
		privacyRow.setOnClickListener(new SettingClickListener(this, (byte) 0));
		aboutRow.setOnClickListener(new SettingClickListener(this, (byte) 0));
		logoutRow.setOnClickListener(new SettingClickListener(this, (byte) 0));

		Intent intent = getIntent();

		if (intent != null) {
			meInfo = (ProductBean) intent
					.getSerializableExtra("me_Info_all");
			// Only a bean with a non-empty category disables the profile row; otherwise the row
			// stays clickable.
			if (meInfo != null && !TextUtils.isEmpty(meInfo.getCategory())) {
				nicknameView.setText(meInfo.getCategory());
				profileRow.setEnabled(false);
				arrowView.setVisibility(View.GONE);
			} else {
				nicknameView.setText("");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (resultCode) {
		case 1000:
			// Only the text changes; the profile row's enabled state and the arrow's visibility
			// stay as onCreate set them.
			nicknameView.setText(getString(R.string.nickname_success));
			break;

		default:
			break;
		}

	}

	@Override
	public final void onBroadcast(Intent intent) {

	}
}
