/*
 * Handles the two buttons of a GroupDisbandDialog. Confirm logs a fixed message, invokes the
 * disband callback if one is set and dismisses; cancel only dismisses.
 */
package com.brarovia.smokefire.dialog;

import android.util.Log;
import android.view.View;

import com.brarovia.smokefire.R;

public final class GroupDisbandClickListener implements View.OnClickListener {

	private GroupDisbandDialog disbandDialog;

	public GroupDisbandClickListener(GroupDisbandDialog disbandDialog) {
		this.disbandDialog = disbandDialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.disband_confirm:			
			Log.e("giveUpChatGFroup", "\u7fa4\u7ec4\u89e3\u6563\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
			// Unlike the age dialog, confirm closes this dialog even when no callback was set.
			if (disbandDialog.callback != null) {
				disbandDialog.callback.onDisband();
			}
			disbandDialog.dismiss();			
			break;
		case R.id.disband_cancel:
			disbandDialog.dismiss();
			break;
		default:
			break;
		}
	}
	
}
