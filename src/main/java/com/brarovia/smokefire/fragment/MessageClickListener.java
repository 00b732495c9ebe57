/*
 * Routes clicks from several views of the message screen by view id. The group and friends entries
 * repeat what GroupClickListener and FriendsClickListener do. The scan button shows the fragment's
 * dropdown menu. Each of the four menu entries starts its activity and then dismisses that menu.
 */
package com.brarovia.smokefire.fragment;

import android.content.Intent;
import android.view.View;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.Add_Friends_Activitys;
import com.brarovia.smokefire.activity.Add_GroupActivity;
import com.brarovia.smokefire.activity.CreateGroupActivity;
import com.brarovia.smokefire.activity.GroupActivity;
import com.brarovia.smokefire.activity.MyFriendsActivity;

final class MessageClickListener implements View.OnClickListener {
	private MessageFragment owner;

	MessageClickListener(MessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		// An id that matches no case is ignored.
		switch (view.getId()) {
		case R.id.capture_scan_group:
			MobclickAgent.onEvent(owner.getActivity(), "btn_findVC_group");
			intent = new Intent(owner.getActivity(), GroupActivity.class);
			owner.startActivity(intent);
			break;
		case R.id.capture_scan_friends:
			MobclickAgent.onEvent(owner.getActivity(), "btn_messageVC_friend");
			intent = new Intent(owner.getActivity(),MyFriendsActivity.class);
			intent.putExtra("from_where", 1000);
			owner.startActivity(intent);
			break;
		case R.id.scan:
			// The popup may be null, so the dropdown is shown only when it exists. It is anchored
			// below the fragment's scanButton.
			if (owner.menuPopup != null) {
				owner.menuPopup.showAsDropDown(owner.scanButton);
			}
			break;
		case R.id.tv_scann:
			// The popup is dismissed only after startActivity, and only when it is not null.
			intent = new Intent(owner.getActivity(), CaptureActivity.class);
			owner.startActivity(intent);
			if (owner.menuPopup != null) {
				owner.menuPopup.dismiss();
			}
			break;
		case R.id.tv_create:
			intent = new Intent(owner.getActivity(), CreateGroupActivity.class);
			owner.startActivity(intent);
			if (owner.menuPopup != null) {
				owner.menuPopup.dismiss();
			}
			break;
		case R.id.tv_shezhi:
			// The view id names do not match the activities they open. The tv_shezhi view opens
			// the add-friends screen and the tv_help view opens the add-group screen.
			intent = new Intent(owner.getActivity(), Add_Friends_Activitys.class);
			owner.startActivity(intent);
			if (owner.menuPopup != null) {
				owner.menuPopup.dismiss();
			}
			break;
		case R.id.tv_help:
			intent = new Intent(owner.getActivity(), Add_GroupActivity.class);
			owner.startActivity(intent);
			if (owner.menuPopup != null) {
				owner.menuPopup.dismiss();
			}
			break;
		}
	}
}
