/*
 * Offers deletion on long-press only when the activity's fromWhere is 1000. A non-null RecordBean
 * at the pressed position gets a HintDialog whose confirm callback is a MyFriendsDeleteCallback
 * holding this listener and that friend.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.dialog.HintDialog;
import com.brarovia.smokefire.model.RecordBean;

final class MyFriendsItemLongClickListener implements AdapterView.OnItemLongClickListener {
	MyFriendsActivity activity;
	MyFriendsItemLongClickListener(MyFriendsActivity activity) {
		this.activity = activity;
	}
	
	MyFriendsItemLongClickListener(MyFriendsActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		switch (activity.fromWhere) {
		case 1000:
			RecordBean friend = (RecordBean) parent
					.getItemAtPosition(position);
			if (friend != null) {
				HintDialog dialog = new HintDialog(
						activity,
						0);
				
				dialog.setListener(new MyFriendsDeleteCallback(
						this, friend));
				dialog.show();
			}
			break;
		}
		// Every long press is reported as consumed, even when fromWhere is not 1000 and no dialog
		// appears.
		return true;
	}
}
