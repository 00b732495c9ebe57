package com.brarovia.smokefire.activity;

import android.text.TextUtils;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.dialog.AgeEditCallback;

/**
 * After confirmation, clears the long-pressed photo slot: the path becomes "", the placeholder
 * image is restored, the view is hidden, and its imageIds entry is removed.
 */
final class PartyReportDeleteCallback implements AgeEditCallback {
	
	private PartyReportLongClickListener listener;
	private final View view;
	
	PartyReportDeleteCallback(PartyReportLongClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public final void onConfirm() {
		switch (view.getId()) {
		case R.id.iv_first_photo:
			listener.reportActivity.imagePath1 = "";
			listener.reportActivity.photoView1.setImageResource(R.drawable.report_add_photo);
			listener.reportActivity.photoView1.setVisibility(View.GONE);
			// imageIds holds the ids of the photos shown, in order: a slot removes the index of its
			// photo, the number of photos still shown before it.
			listener.reportActivity.imageIds.remove(0);
			break;
		case R.id.iv_second_photo:
			listener.reportActivity.imagePath2 = "";
			listener.reportActivity.photoView2.setImageResource(R.drawable.report_add_photo);
			listener.reportActivity.photoView2.setVisibility(View.GONE);
			listener.reportActivity.imageIds.remove(TextUtils.isEmpty(listener.reportActivity.imagePath1) ? 0 : 1);
			break;
		case R.id.iv_third_photo:
			listener.reportActivity.imagePath3 = "";
			listener.reportActivity.photoView3.setImageResource(R.drawable.report_add_photo);
			listener.reportActivity.photoView3.setVisibility(View.GONE);
			listener.reportActivity.imageIds.remove((TextUtils.isEmpty(listener.reportActivity.imagePath1) ? 0 : 1)
					+ (TextUtils.isEmpty(listener.reportActivity.imagePath2) ? 0 : 1));
			break;
		}
	}

}
