/*
 * A dialog for writing a remark about a friend. It opens with the keyboard raised by a delayed
 * timer task and saves through RemarkDao on confirm. submitRemark adds or updates the stored
 * remark and broadcasts "change_remark" when the save succeeds.
 */
package com.brarovia.smokefire.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.storage.RemarkDao;
import com.brarovia.smokefire.storage.SettingsStore;

import java.util.Timer;

public final class RemarkDialog extends Dialog {

	private ImageView confirmButton;
	private ImageView cancelButton;
	private EditText remarkInput;
	private String friendId;
	private RemarkDao friendDao;

	public RemarkDialog(Context context, String friend) {
		super(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		setContentView(R.layout.edit_dialog);
		friendId = friend;
		remarkInput = (EditText) findViewById(R.id.edit_input);
		confirmButton = (ImageView) findViewById(R.id.edit_confirm);
		cancelButton = (ImageView) findViewById(R.id.edit_cancel);
		//キーボードを表示
		Timer timer = new Timer();
		// The DAO is fetched using SmokeFireApplication.userAccount as it stands when the dialog
		// is constructed.
		friendDao = RemarkDao.getInstance(getContext(), SmokeFireApplication.userAccount) ;
		SettingsStore.getInstance(getContext());
		// RemarkKeyboardTask runs on the Timer's background thread about 150 ms after
		// construction.
		timer.schedule(new RemarkKeyboardTask(this), 150);
		confirmButton.setOnClickListener(new RemarkClickListener(this));
		cancelButton.setOnClickListener(new RemarkClickListener(this));

	}

	public void submitRemark() {
		String remark = remarkInput.getText().toString();
		// Empty or null text only shows a toast; nothing is written or broadcast.
		if (TextUtils.isEmpty(remark)) {
			Toast.makeText(getContext(), R.string.no_content, Toast.LENGTH_SHORT).show();
		} else {
			// Updates the remark when one already exists for the friend and inserts one otherwise;
			// the broadcast goes out only when the DAO call returns true.
			if (friendDao.hasRemark(friendId)) {
				if (friendDao.updateRemark(friendId, remark)) {
					Intent intent = new Intent("change_remark");
					getContext().sendBroadcast(intent);
				}
			} else {
				if (friendDao.addRemark(friendId, remark)) {
					Intent intent = new Intent("change_remark");
					getContext().sendBroadcast(intent);
				}
			}
		}
	}
	
}
