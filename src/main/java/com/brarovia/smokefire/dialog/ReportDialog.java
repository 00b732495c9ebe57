/*
 * An option dialog for reporting a friend or a party, configured by an integer type. The
 * constructor makes the needed option views visible and sets their labels, and ReportClickListener
 * turns the tapped option into a report code. The ids and the type are package-private for that
 * listener. Callers in this package use type 10 for friends and 11 for parties.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarovia.smokefire.R;

public final class ReportDialog extends Dialog {

	TextView option1;
	TextView option2;
	TextView option3;
	TextView option4;
	private TextView cancelButton;
	private TextView submitButton;
	String partyId;
	String ownerId;
	/**
	 * Recognised values are 10 to 13; any other value leaves the layout's options unchanged and
	 * makes every option tap send nothing.
	 */
	int reportType;

	public ReportDialog(Context context, String id, String owner, int type) {
		super(context, R.style.option_dialog);
		setContentView(R.layout.report);
		partyId = id;
		ownerId = owner;
		reportType = type;
		option1 = (TextView) findViewById(R.id.report_button_option1);
		option2 = (TextView) findViewById(R.id.report_button_option2);
		option3 = (TextView) findViewById(R.id.report_button_option3);
		option4 = (TextView) findViewById(R.id.report_button_option4);
		cancelButton = (TextView) findViewById(R.id.report_button_cancel);
		submitButton = (TextView) findViewById(R.id.report_button_submit);
		
		option1.setOnClickListener(new ReportClickListener(this));
		option2.setOnClickListener(new ReportClickListener(this));
		option3.setOnClickListener(new ReportClickListener(this));
		option4.setOnClickListener(new ReportClickListener(this));
		// The cancel view shares the listener, which only dismisses the dialog for it.
		cancelButton.setOnClickListener(new ReportClickListener(this));
		
		switch (reportType) {
		case 10:
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.VISIBLE);
			option1.setText(getContext().getString(R.string.report_prompt));
			option2.setText(getContext().getString(R.string.report_upload));
			option3.setText(getContext().getString(R.string.black));
			submitButton.setText(getContext().getString(R.string.report_title_small));
			break;
		// Types 11 and 12 share the same four labels and differ only in the codes and owner id the
		// listener sends.
		case 11:
		case 12:
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.VISIBLE);
			option4.setVisibility(View.VISIBLE);
			option1.setText(getContext().getString(R.string.report_ad));
			option2.setText(getContext().getString(R.string.report_pornographic));
			option3.setText(getContext().getString(R.string.report_sensitive));
			option4.setText(getContext().getString(R.string.report_fraud));
			submitButton.setText(getContext().getString(R.string.report_title_small));
			break;
		// Type 13 shows two options and leaves the submit view's text as the layout defines it.
		case 13:
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option1.setText(getContext().getString(R.string.report_not_register));
			option2.setText(getContext().getString(R.string.report_inappropriate_avatar));
			break;
		default:
			break;
		}
	}
}
