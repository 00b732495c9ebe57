/*
 * Shows the no-win result with one image that closes the screen. It passes null to the base class,
 * and its onBroadcast does nothing, so it reacts to no replies.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;

/**
 * 抽奖没中
 */
public class LuckFailActivity extends BroadcastActivity {
	// 返回
	private ImageView closeButton;
	
	public LuckFailActivity() {
        super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.luck_fail_main);
	    // The close image uses the draw_point_btn ID from its own layout.
	    closeButton = (ImageView) findViewById(R.id.draw_point_btn);
	    closeButton.setOnClickListener(new PointClickListener());
	}
	
	
	//
	//返回
	//
	class PointClickListener implements View.OnClickListener 
  	 {
  	  	@Override
  	  	public void onClick(View v) {
  			LuckFailActivity.this.finish();
  	  	}
  	 }
  	
	@Override
	public final void onBroadcast(Intent intent) {
	
	}	
}
