/*
 * Success screen shown after the identity item is obtained. Back and confirm each get an
 * IdentifySuccessClickListener. onCreate broadcasts the hidden_identify_point action once.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;

/**
 * 获取用户身份道具成功
 */
public class IdentifySuccessActivity extends BroadcastActivity {
	private ImageView backButton;// 返回按钮
	private TextView titleText;// 页面标题
	private Button confirmButton;// 确定按钮

	public IdentifySuccessActivity() {
		super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.identify_launch_success_root);
		backButton = (ImageView) this.findViewById(R.id.top_back);
		titleText = (TextView) this.findViewById(R.id.top_title);
		titleText.setText(getString(R.string.send_joker));
		confirmButton = (Button) this.findViewById(R.id.confirm_button);
		backButton.setOnClickListener(new IdentifySuccessClickListener(this, (byte) 0));
		confirmButton.setOnClickListener(new IdentifySuccessClickListener(this, (byte) 0));
		// A plain intent carrying only the hidden_identify_point action is sent each time the
		// screen is created, including when it is recreated.
		sendBroadcast(new Intent("hidden_identify_point"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onBroadcast(Intent intent) {

	}

}
