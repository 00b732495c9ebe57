/*
 * Click handler for the settings screen, chosen by view id, where most branches log an analytics
 * event before acting. It opens the phone binding, blacklist, feedback and about screens, and runs
 * a manual update check whose result SettingUpdateListener reports. On logout it opens a
 * confirmation dialog whose confirm runs LogoutConfirmListener. The activity field is
 * package-visible because those helper listeners reach the activity through this object.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.dialog.HintDialog;

final class SettingClickListener implements View.OnClickListener
{
	SettingActivity activity;
	
	private SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	SettingClickListener(SettingActivity activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left:
			activity.finish();
			break;
			
		case R.id.rl_bindPN:
			MobclickAgent.onEvent(activity, "btn_setVC_phoneNum");
			Intent i = new Intent(activity, BindPhoneActivity.class);
			// The bind screen is started for a result with request code 0 and receives the current
			// meInfo under "me_Info_all".
			i.putExtra("me_Info_all", activity.meInfo);
			activity.startActivityForResult(i, 0);
			break;
			
		case R.id.rl_blackList:
			MobclickAgent.onEvent(activity, "btn_setVC_black");
			Intent intent = new Intent(activity, MyBlackListActivity.class);
			activity.startActivity(intent);
			break;
			
		case R.id.rl_suggest:  //意见反馈
			MobclickAgent.onEvent(activity, "btn_setVC_feedback");
			FeedbackAgent agent = new FeedbackAgent(activity);
			agent.startFeedbackActivity();
			break;
			
		case R.id.rl_upgradeVC:
			// Auto popup is turned off so that the listener decides what to show; the listener is
			// registered before update() starts, so it receives this check's result.
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new SettingUpdateListener(this));
			UmengUpdateAgent.update(activity.getApplicationContext());
			break;
			
		case R.id.rl_aboutSMFR:
			MobclickAgent.onEvent(activity, "btn_setVC_aboutus");
			Intent aboutIntent = new Intent(activity, AboutUsActivity.class);
			activity.startActivity(aboutIntent);
			break;
			
		case R.id.btn_logout:
			MobclickAgent.onEvent(activity, "btn_setVC_loginout");
			HintDialog dialog = new HintDialog(activity, 3);
			dialog.show();
			dialog.setListener(new LogoutConfirmListener(this));
			break;

		default:
			break;
		}
	}
}
