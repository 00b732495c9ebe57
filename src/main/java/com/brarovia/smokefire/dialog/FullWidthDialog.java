/*
 * A dialog with the app's dialog style whose width can be fitted to the screen by calling
 * adjustWidth.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;

import com.brarovia.smokefire.R;

/**
 * 自适应屏幕宽度 dialog
 */
public final class FullWidthDialog extends Dialog {

	public FullWidthDialog(Context context, int theme) {
		super(context, R.style.slyle_dialog);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/*
	 * 调整dialog的宽度为屏幕较短边的80%
	 */
	public void adjustWidth() {
		// Example: on a 1080x1920 display the shorter side is 1080, so the width becomes 864
		// pixels, while the height wraps the content.
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = (int) ((display.getWidth() < display.getHeight()) ? display.getWidth() * 0.8 : display.getHeight() * 0.8);
		getWindow().setAttributes(params);
	}
	
}
