/*
 * Asks the user to pick a sex with a radio group and reports it through SexSelectCallback.
 * SexSelectRadioListener writes the code into the package-private sex field, and confirmSex checks
 * it before handing it on.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brarovia.smokefire.R;

public final class SexSelectDialog extends Dialog {

	private ImageView closeButton;
	private ImageView confirmButton;
	private TextView cancelButton;
	private RadioGroup sexGroup;
	private SexSelectCallback sexCallback;
	/**
	 * Null until a radio button is checked, then "1" or "2".
	 */
	String sex;

	public SexSelectDialog(Context context) {
		super(context, R.style.option_dialog);
		setContentView(R.layout.sex_select);
		closeButton = (ImageView) findViewById(R.id.edit_close);
		confirmButton = (ImageView) findViewById(R.id.sex_select_confirm);
		cancelButton = (TextView) findViewById(R.id.sex_select_cancel);
		sexGroup = (RadioGroup) findViewById(R.id.sex_group);
		sexGroup.setOnCheckedChangeListener(new SexSelectRadioListener(this));
		closeButton.setOnClickListener(new SexSelectClickListener(this));
		confirmButton.setOnClickListener(new SexSelectClickListener(this));
		cancelButton.setOnClickListener(new SexSelectClickListener(this));
	}

	public void confirmSex() {
		// TextUtils.isEmpty also catches null, so confirming before any choice shows a toast and
		// keeps the dialog open.
		if (TextUtils.isEmpty(sex)) {
			Toast.makeText(getContext(), "请选择性别",Toast.LENGTH_SHORT).show();
		} else {
			// Without a callback, a valid choice is neither reported nor closes the dialog.
			if (sexCallback != null) {
				sexCallback.onSelected(sex);
				dismiss();
			}
		}
	}
	
	public void setSexCallback(SexSelectCallback sexCallback) {
		this.sexCallback = sexCallback;
	}
}
