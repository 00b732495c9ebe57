/*
 * Lists temporary-group members in item_temp_member_phone rows that show the nick name and phone,
 * and wires each row's call icon to the dialer. The constructor keeps the caller's list itself as
 * the rows.
 */
package com.brarovia.smokefire.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.ProfileBean2;

import java.util.List;

/**
 * Phone book of a temporary group (ProfileBean2: value3 the nick name, value5 the phone); the
 * phone icon opens the dialer with the member's number.
 */
public final class PhoneMemberAdapter extends RowListAdapter {

	private final Context context;

	public PhoneMemberAdapter(Context context, List members) {
		this.context = context;
		this.items = members;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_temp_member_phone, parent, false);
		}
		ProfileBean2 member = (ProfileBean2) items.get(position);
		final String phone = member.getValue5();
		((TextView) convertView.findViewById(R.id.member_name)).setText(member.getValue3());
		((TextView) convertView.findViewById(R.id.member_phone)).setText(phone);
		ImageView call = (ImageView) convertView.findViewById(R.id.member_call);
		// INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not a
		// number exists.
		call.setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
		// A new listener is set on every bind, so a recycled row dials its current member's
		// number, which is captured in the final phone.
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
				// the adapter is given the application context
				dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(dial);
			}
		});
		return convertView;
	}
}
