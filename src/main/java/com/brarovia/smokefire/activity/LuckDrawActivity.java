/*
 * Runs the lucky-draw screen for one party. onCreate resets the share-luck flag, records today's
 * date and reads the party ID. Tapping either image sends a draw request for that party. The
 * "1066" reply decides the outcome: a zero amount opens LuckFailActivity, any other amount opens
 * LuckSuccessActivity with that amount, and both close this screen. A failed reply with error code
 * 12 only shows a toast.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.storage.ShareLuckDao;
import com.brarovia.smokefire.util.SmokeFireUtils;

public class LuckDrawActivity extends BroadcastActivity {
	// 开始抽奖
	private ImageView drawButton;
	// 开始抽奖
	private ImageView drawButtonAlt;
	String partyId;
	private SettingsStore preferences;
	private ShareLuckDao countStore;
	
	public LuckDrawActivity() {
        // Passes "1066" to the base class; onBroadcast acts on no other action.
        super(new String[]{"1066"});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.draw_point_main);
	    drawButton = (ImageView) findViewById(R.id.draw_point_btn);
	    drawButtonAlt = (ImageView) findViewById(R.id.draw_point_alt);
	    // Both images get the same listener, so either one starts the draw.
	    drawButton.setOnClickListener(new PointClickListener());
	    drawButtonAlt.setOnClickListener(new PointClickListener());
	    
	    // 重置分享抽奖标记
	    if (!TextUtils.isEmpty(SmokeFireApplication.userAccount)) {
	    	countStore = ShareLuckDao.getInstance(getApplicationContext(),
	    			SmokeFireApplication.userAccount);
	    	countStore.setShareLuckFlag(0);
	    }
	    
	    // 初始化到当前日期
	 	preferences = SettingsStore.getInstance(getApplicationContext());
	 	// This key is overwritten with today's date from getTodayDate each time the screen is
	 	// created.
	 	preferences.putString("frist_share_friends_time",
	 			SmokeFireUtils.getTodayDate());
	 	
	 	Intent drawpointIntent = getIntent();
	 	if (drawpointIntent != null) {
	 		// A missing party_id extra leaves partyId null.
	 		partyId = drawpointIntent
					.getStringExtra("party_id");	   		 		
		}
	}
	
	//
	// 抽奖
	//
	class PointClickListener implements View.OnClickListener 
  	 {
  	  	@Override
  	  	public void onClick(View v) {
  			// 发送抽奖请求
  			SmokeFireApplication application = (SmokeFireApplication) getApplicationContext();
			// The trailing "2" matches the set value that onBroadcast checks the reply for.
			SmokeFireUtils.sendGroupJoinSet(application, partyId, "", "", "2");
  	  	}
  	 }
  	
	@Override
	public final void onBroadcast(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String json = intent.getStringExtra("receive_json");
            // 状态
        	String state = SmokeFireUtils.getState(json);
        	// 错误码
        	String errorCode = SmokeFireUtils.getErrorMessage(json);
            if (action.equals("1066")) {               	
            	if (state.equals("1")) {
            		// 返回值判断
            		String setValue = SmokeFireUtils.getSetValue(json);
            		// Only set value "2" is handled. Other values leave the screen open with no
            		// feedback.
            		if (setValue.equals("2")) {
                		String money = SmokeFireUtils.getGmone(json);
                		// getGmone returns the amount as a string. Only exactly "0" means no win;
                		// any other value, even "0.00", counts as a win.
                		if (money.equals("0")) {
                			// 没中奖
                			startActivity(new Intent(LuckDrawActivity.this, LuckFailActivity.class));
                			
                		}
                		else {
                			// 中奖了
                			Intent successIntent = new Intent(LuckDrawActivity.this,
                					LuckSuccessActivity.class);
                			successIntent.putExtra("get_money", money);
                			startActivity(successIntent);
                		}
                		// finish closes this screen after either result screen has been started.
                		finish();
                	}		   			                        		   			            		
            	}
            	else {
            		// Only error code "12" gets a toast (already drawn today); other failures show
            		// nothing.
            		if(errorCode.equals("12")) {
            			Toast.makeText(getApplicationContext(), "您今天已经抽过了~~",
    						Toast.LENGTH_SHORT).show();	
            		}      		
            	}
            }
        }
	}	
}
