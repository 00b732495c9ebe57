/*
 * Reports the result of the manual update check started from settings. Status 0 shows the
 * library's update dialog with the returned info; 1, 2 and 3 show toasts for no new version, no
 * Wi-Fi and timeout. Any other status shows nothing.
 */
package com.brarovia.smokefire.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.brarovia.smokefire.R;

final class SettingUpdateListener implements UmengUpdateListener
{
	private SettingClickListener clickListener;
	
	SettingUpdateListener(SettingClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(clickListener.activity, updateInfo);
			break;
		case 1: // has no update
			// This toast uses the application context, while the other toasts use the activity.
			Toast.makeText(clickListener.activity.getApplicationContext(),
					R.string.new_version_unterminable, Toast.LENGTH_SHORT).show();
			break;
		case 2: // none wifi
			Toast.makeText(clickListener.activity, R.string.no_wifi,
					Toast.LENGTH_SHORT).show();
			break;
		case 3: // time out
			Toast.makeText(clickListener.activity, R.string.timeout,
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
