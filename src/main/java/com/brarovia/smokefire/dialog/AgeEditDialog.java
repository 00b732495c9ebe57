/*
 * Shows a single-input dialog for editing an age, prefilled from UiUtils.editedAge and focused
 * with the soft keyboard requested. Both buttons share AgeEditClickListener, which reads this
 * dialog's package-private views and callback. A callback must be set with setCallback before
 * confirm has any effect.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

public final class AgeEditDialog extends Dialog {

	/**
	 * Package-private so AgeEditClickListener can use the buttons as anchors for hiding the
	 * keyboard and can read the input.
	 */
	ImageView confirmButton;
	ImageView cancelButton;
	EditText ageInput;
	String age;
	Context context;
	private TextView titleText;
	/**
	 * Null until setCallback is called; while it is null, confirm does nothing.
	 */
	AgeEditCallback callback;

	public AgeEditDialog(Context context) {
		super(context);
		this.context = context;
		setContentView(R.layout.edit_dialog);
		titleText = (TextView) findViewById(R.id.edit_title);
		ageInput = (EditText) findViewById(R.id.edit_input);
		// Prefills the input with the last confirmed value, which AgeEditClickListener stores in
		// UiUtils.editedAge.
		ageInput.setText(UiUtils.editedAge);
		titleText.setText("修改年龄");
		confirmButton = (ImageView) findViewById(R.id.edit_confirm);
		cancelButton = (ImageView) findViewById(R.id.edit_cancel);
		ageInput.setFocusable(true);
		ageInput.setFocusableInTouchMode(true);
		ageInput.requestFocus();
		UiUtils.showKeyboardDelayed(this.context, ageInput);
		confirmButton.setOnClickListener(new AgeEditClickListener(this));
		cancelButton.setOnClickListener(new AgeEditClickListener(this));
	}
	
	public void setCallback(AgeEditCallback callback) {
		this.callback = callback;
	}
	
}
