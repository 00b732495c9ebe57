/*
 * Shows the signed-in user's income. onCreate sends a request for the user's own account, and the
 * base class delivers the "1023" reply to onBroadcast, which parses it and fills the balance text.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 账户余额：取自己的资料（21 -> 1023），显示其中的收入（GETMONEY）。
 */
public class AccountBalanceActivity extends BroadcastActivity {
	private TextView balanceText;

	public AccountBalanceActivity() {
		// Registers interest in replies of type "1023" only.
		super(new String[] { "1023" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_balance);
		balanceText = (TextView) findViewById(R.id.tv_account_balance);
		findViewById(R.id.title_live_back).setOnClickListener(new AccountBalanceClickListener(this, (byte) 0));
		// The request names the signed-in account, so the reply should describe that same user.
		SmokeFireUtils.sendFriendRequest((SmokeFireApplication) getApplicationContext(),
				SmokeFireApplication.userAccount);
	}

	@Override
	public final void onBroadcast(Intent intent) {
		ProductBean me = SmokeFireUtils.parseReceiverInfo(intent.getStringExtra("receive_json"));
		// A reply counts only when its state is "1" and its description equals the signed-in
		// account; replies about other users leave the balance unchanged.
		if (me != null && "1".equals(me.getState())
				&& me.getDescription().equals(SmokeFireApplication.userAccount)) {
			balanceText.setText(me.getIncome());
		}
	}
}
