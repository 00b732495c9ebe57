/*
 * A yes/no image-button dialog built from the context alone; both buttons use
 * ImageConfirmClickListener, whose confirm path sends the party-remove request.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.brarovia.smokefire.R;

public final class ImageConfirmDialog extends Dialog {

	private ImageView confirmButton;
	private ImageView cancelButton;

	public ImageConfirmDialog(Context context) {
		super(context);
		setContentView(R.layout.image_confirm_dialog);
		confirmButton = (ImageView) findViewById(R.id.edit_confirm);
		cancelButton = (ImageView) findViewById(R.id.edit_cancel);
		// Separate listener instances are created, but the only state they hold is this dialog.
		confirmButton.setOnClickListener(new ImageConfirmClickListener(this));
		cancelButton.setOnClickListener(new ImageConfirmClickListener(this));
	}
	
}
