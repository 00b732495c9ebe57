/*
 * An option menu for a party that offers report and close. The party and owner ids are
 * package-private so PartyMoreClickListener can pass them to ReportDialog.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.brarovia.smokefire.R;

public final class PartyMoreDialog extends Dialog {

	private TextView reportButton;
	private TextView closeButton;
	String partyId;
	String ownerId;

	public PartyMoreDialog(Context context, String id, String owner) {
		super(context, R.style.option_dialog);
		setContentView(R.layout.party_more);
		ownerId = owner;
		partyId = id;
		reportButton = (TextView) findViewById(R.id.friend_more_button_report);
		// The close entry reuses the friend-menu cancel id, which the listener treats as a plain
		// dismiss.
		closeButton = (TextView) findViewById(R.id.friend_more_button_cancel);
		
		reportButton.setOnClickListener(new PartyMoreClickListener(this));
		closeButton.setOnClickListener(new PartyMoreClickListener(this));
	}

}
