/*
 * Shows the registration service agreement in a WebView with JavaScript enabled, under a fixed
 * title, and wires the back button. The page address is passed through ServerConfig.rewrite before
 * loading. Because the screen listens for no broadcast actions, onBroadcast does nothing.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.util.ServerConfig;

public class RegistProcolActivity extends BroadcastActivity {
	private TextView titleView;
	private ImageView backButton;
	private WebView agreementWebView;

	public RegistProcolActivity() {
		// Passing null registers no broadcast actions for this screen.
		super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		PushAgent.getInstance(this).onAppStart();
		this.titleView = ((TextView) findViewById(R.id.tv_title));
		this.backButton = ((ImageView) findViewById(R.id.iv_image_left));
		this.agreementWebView = ((WebView) findViewById(R.id.wv_about));
		this.titleView.setText("烟火服务协议");
		this.agreementWebView.requestFocus();
		this.agreementWebView.getSettings().setJavaScriptEnabled(true);
		// The fixed address is passed through ServerConfig.rewrite, and the WebView loads whatever
		// it returns.
		this.agreementWebView.loadUrl(ServerConfig.rewrite("http://203.0.113.1/Share/xieyi.html"));

		this.backButton.setOnClickListener(new RegistProcolBackListener(this,(byte)0));
	}

	@Override
	public final void onBroadcast(Intent intent) {
	}
}
