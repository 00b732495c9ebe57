/*
 * A confirmation dialog for disbanding a group. Its layout and button listeners are set up in
 * onCreate, and the result is reported through GroupDisbandCallback.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.brarovia.smokefire.R;

/**
 * 群组解散 dialog
 */
public final class GroupDisbandDialog extends Dialog {

	GroupDisbandCallback callback;
	private ImageView confirmButton;
	private ImageView cancelButton;

	public GroupDisbandDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android calls onCreate on the first show, so the buttons stay null until then, while
		// setCallback may be called at any time.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_dialog_disband_group);
		
		confirmButton = (ImageView) findViewById(R.id.disband_confirm);
		cancelButton = (ImageView) findViewById(R.id.disband_cancel);
		confirmButton.setOnClickListener(new GroupDisbandClickListener(this));
		cancelButton.setOnClickListener(new GroupDisbandClickListener(this));
	}

	public void setCallback(GroupDisbandCallback callback) {
		this.callback = callback;
	}
	
	
}
