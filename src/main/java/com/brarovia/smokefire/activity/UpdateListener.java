/*
 * Acts on the result of an update check. Status 0 or 2 shows the update dialog for the response, 1
 * shows a no-update toast, and 3 shows a timeout toast.
 */
package com.brarovia.smokefire.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.brarovia.smokefire.R;

/**
 * 升级监听器
 */
final class UpdateListener implements UmengUpdateListener {

	/**
	 * Activity
	 */
	private LogoActivity activity;

	/**
	 * 构造器
	 * 
	 * @param activity
	 *            Activity
	 */
	UpdateListener(LogoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpdateReturned(int status, UpdateResponse response) {
		switch (status) {
		// 有更新
		case 0:
			// 友盟更新
			UmengUpdateAgent.showUpdateDialog(this.activity, response);
			break;
		// 无更新
		case 1:
			Toast.makeText(
					this.activity.getApplicationContext(),
					this.activity
							.getString(R.string.info_version_update_no),
					Toast.LENGTH_SHORT).show();
			break;
		// Status 2 takes the same path as 0 and shows the dialog.
		case 2:
			UmengUpdateAgent.showUpdateDialog(this.activity, response);
			break;
		// 超时
		case 3:
			// This toast uses the activity as its context, while the no-update toast uses the
			// application context.
			Toast.makeText(
					this.activity,
					this.activity.getString(R.string.info_version_update_timeout),
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
