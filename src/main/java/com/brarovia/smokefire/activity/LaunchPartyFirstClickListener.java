/*
 * Handles clicks on the party-creation form. Most branches log a MobclickAgent event and choose
 * which one of the photo, arrow and camera icons is visible before opening a picker. Start and end
 * time open the wheel dialog with type 1 or 2, cost opens the position picker, and position starts
 * SelectPositionActivity for request code 100. The confirm button submits the party, and
 * param_icon clears the form and closes the screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

final class LaunchPartyFirstClickListener implements View.OnClickListener {

	private LaunchPartyFirst activity;
	
	LaunchPartyFirstClickListener(LaunchPartyFirst activity) {
		this.activity = activity;
	}
	
	LaunchPartyFirstClickListener(LaunchPartyFirst activity, byte unused) {
		this(activity);
	}
	
	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// Both the time row and the start-time text open the wheel with type 1, the same value
		// LaunchPartyFirstTimeCancelListener uses to fill startTimeView; type 2 below fills
		// endTimeView.
		case R.id.rl_activity_time:
		case R.id.tv_starttime:
			MobclickAgent.onEvent(activity, "btn_ceartParty_time");
			activity.photoIcon.setVisibility(View.VISIBLE);
			activity.arrowIcon.setVisibility(View.GONE);
			activity.cameraIcon.setVisibility(View.GONE);
			
			LaunchPartyFirst.showWheelDialog(activity, 1);
			break;
		case R.id.tv_endtime:
			MobclickAgent.onEvent(activity, "btn_ceartParty_time");
			activity.photoIcon.setVisibility(View.VISIBLE);
			activity.arrowIcon.setVisibility(View.GONE);
			activity.cameraIcon.setVisibility(View.GONE);
			
			LaunchPartyFirst.showWheelDialog(activity, 2);
			break;
		case R.id.tv_cost_detail:
			MobclickAgent.onEvent(activity, "btn_ceartParty_pay");
			activity.photoIcon.setVisibility(View.GONE);
			activity.arrowIcon.setVisibility(View.GONE);
			activity.cameraIcon.setVisibility(View.VISIBLE);
			activity.showPositionPicker();
			break;
		case R.id.rl_activity_position:
			MobclickAgent.onEvent(activity, "btn_ceartParty_address");
			activity.photoIcon.setVisibility(View.GONE);
			activity.arrowIcon.setVisibility(View.VISIBLE);
			activity.cameraIcon.setVisibility(View.GONE);
			
			Intent intent = new Intent(activity, SelectPositionActivity.class);
			// The picked position comes back through this activity's onActivityResult under
			// request code 100.
			activity.startActivityForResult(intent, 100);
			break;
		case R.id.btn_sure:
			MobclickAgent.onEvent(activity, "btn_ceartParty_uploadImage");
			activity.submitParty();
			break;
		case R.id.param_icon:
			// Hides the keyboard before the fields are cleared. It also resets imagePath to "" and
			// hides the preview in favour of the placeholder before the activity finishes.
			activity.inputMethodManager.hideSoftInputFromWindow(activity.themeInput.getApplicationWindowToken(), 0);
			activity.themeInput.setText("");
			activity.remarkInput.setText("");
			// 将界面上面的数据清空
			activity.startTimeView.setText("");
			activity.themeInput.setText("");
			activity.endTimeView.setText("");
			activity.positionView.setText("");
			activity.costView.setText("");
			activity.photoPlaceholder.setVisibility(View.VISIBLE);
			activity.imagePath = "";
			activity.photoPreview.setVisibility(View.GONE);
			activity.remarkInput.setText("");
			activity.finish();
			break;
		case R.id.iv_placeholder:
			activity.openPhotoPicker();
			break;
		}
	}

}
