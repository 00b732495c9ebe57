/*
 * Shows the won amount passed in get_money with 元 appended. When it opens, it also sends a friend
 * request for the current user's own account through the shared SmokeFireApplication. Tapping the
 * image closes the screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 抽奖中奖
 */
public class LuckSuccessActivity extends BroadcastActivity {
	// 返回
	private ImageView closeButton;
	// 钱数
	private TextView moneyText;
	// 钱数
	private String money;
	
	public LuckSuccessActivity() {
        super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.luck_success_main);
	    closeButton = (ImageView) findViewById(R.id.draw_point_btn);
	    moneyText = (TextView) findViewById(R.id.draw_point_money);
	    closeButton.setOnClickListener(new PointClickListener());
	    
	    Intent successIntent = getIntent();
	    if (successIntent != null) {
	    	money = successIntent.getStringExtra("get_money");
	    	// A missing get_money extra gives null, so the text reads "null元".
	    	moneyText.setText(money + "元");
	    	
	    	SmokeFireApplication application = (SmokeFireApplication)
                    getApplicationContext();
	    	// The request is for SmokeFireApplication.userAccount itself, not for another user's
	    	// ID as on the other-info screens.
	    	SmokeFireUtils.sendFriendRequest(application, SmokeFireApplication.userAccount);
		}
	}
	
	
	//
	//返回
	//
	class PointClickListener implements View.OnClickListener 
  	 {
  	  	@Override
  	  	public void onClick(View v) {
  			LuckSuccessActivity.this.finish();
  	  	}
  	 }
  	
	@Override
	public final void onBroadcast(Intent intent) {

	}	
}
