/*
 * Shows report records in report_record_item rows: the text of value2 before its first "|", and
 * the date part of value1. The constructor fills the rows through setItems, which hands them to
 * setData to be copied and redrawn.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.SimpleBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.List;

/**
 * The user's report records (SimpleBean rows of the "1065" reply): the reported text (before
 * its "|") and the day it was sent.
 */
public final class ReviewListAdapter extends RowListAdapter {

	private final LayoutInflater inflater;

	public ReviewListAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		setItems(items);
	}

	/** Replaces the rows. */
	public void setItems(List items) {
		setData(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.report_record_item, parent, false);
		}
		SimpleBean record = (SimpleBean) items.get(position);
		// A null value2 becomes empty text, so the search below cannot fail.
		String content = record.getValue2() == null ? "" : record.getValue2();
		// Only the first bar counts: "spam|1|2" shows "spam", and text with no bar is shown whole.
		int bar = content.indexOf("|");
		((TextView) convertView.findViewById(R.id.tv_content)).setText(bar >= 0 ? content.substring(0, bar) : content);
		((TextView) convertView.findViewById(R.id.tv_create_time)).setText(SmokeFireUtils.getDatePart(record.getValue1()));
		return convertView;
	}
}
