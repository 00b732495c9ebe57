/*
 * Click listener shared by the buttons of the second launch-party screen, dispatched by view id to
 * methods and fields of LaunchPartySecond.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

/**
 * Buttons of the second launch-party screen: back (or the title) closes it, the share icon
 * shows the share hint, the action button uploads the picture and publishes the party, the code
 * button asks for a verification code.
 */
final class PartyClickListener implements View.OnClickListener {

	private final LaunchPartySecond activity;

	PartyClickListener(LaunchPartySecond activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
		case R.id.text_launch_title:
			activity.finish();
			break;
		case R.id.icon_share:
			// The share hint is anchored below the share icon.
			activity.popupWindow.showAsDropDown(activity.shareIcon);
			break;
		case R.id.button_action_2:
			// The loading dialog opens before the worker starts; PartyResponseHandler dismisses it
			// when the upload result is null.
			LaunchPartySecond.showLoadingDialog(activity);
			activity.startWorker();
			break;
		case R.id.button_get_verify_code:
			activity.requestVerifyCode();
			break;
		default:
			break;
		}
	}
}
