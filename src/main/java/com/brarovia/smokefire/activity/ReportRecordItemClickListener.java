/*
 * Item click handler for the report record list that opens ReportResultActivity for the tapped
 * SimpleBean. The bean is passed under the "repory_info" extra key, and the receiving screen must
 * read it with that exact spelling. Null items are ignored, and the byte constructor only
 * delegates to the private one.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.SimpleBean;

final class ReportRecordItemClickListener implements AdapterView.OnItemClickListener
{
	private ReportRecordActivity activity;
	
	private ReportRecordItemClickListener(ReportRecordActivity activity) {
		this.activity = activity;
	}

	ReportRecordItemClickListener(ReportRecordActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		SimpleBean reportInfo = (SimpleBean) parent.getItemAtPosition(position);
		if(reportInfo != null) {
			Intent intent = new Intent(activity, ReportResultActivity.class);
			intent.putExtra("repory_info", reportInfo);
			activity.startActivity(intent);
		}
	}

}
