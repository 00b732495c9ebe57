/*
 * Handles the report screen. Back closes it, send validates and submits the report, the add-photo
 * button opens AddPhotoActivity, and the record icon opens the report history.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.Logger;

final class PartyReportClickListener implements View.OnClickListener {
	
	private PartyReportActivity activity;
	
	private PartyReportClickListener(PartyReportActivity activity) {
		this.activity = activity;
	}
	
	PartyReportClickListener(PartyReportActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_image_left:
			activity.finish();
			break;
		case R.id.tv_send:
			// Checks run in order: the trimmed reason text, then friendsId, then partyId. The
			// first failure stops with a toast or an error log, and only when all three pass is
			// the progress dialog shown and the report submitted.
			if (TextUtils.isEmpty(activity.reasonEdit.getText().toString().trim())) {
				Toast.makeText(activity.getApplicationContext(), R.string.toast_party_report_reason_empty, Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(activity.friendsId)) {
				Logger.error("ParentActivity", "friendsId is null ...");
			} else if (TextUtils.isEmpty(activity.partyId)) {
				Logger.error("ParentActivity", "partyId is null ...");
			} else {
				PartyReportActivity.showProgressDialog(activity);
				activity.submitReport();
			}
			break;
		case R.id.btn_submit:
			// Only three photo slots exist: with all three paths set a toast refuses, otherwise
			// AddPhotoActivity opens for request code 1.
			if ((!TextUtils.isEmpty(activity.imagePath1)) && (!TextUtils.isEmpty(activity.imagePath2))
					&& (!TextUtils.isEmpty(activity.imagePath3))) {
				Toast.makeText(activity.getApplicationContext(), R.string.toast_upload_three_images, Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(activity, AddPhotoActivity.class);
				activity.startActivityForResult(intent, 1);
			}
			break;
		case R.id.common_icon:
			Intent intent = new Intent(activity, ReportRecordActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
	
}
