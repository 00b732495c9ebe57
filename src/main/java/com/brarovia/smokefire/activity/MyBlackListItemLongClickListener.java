/*
 * Long-pressing a blacklist row opens a hint dialog whose confirm callback, a
 * MyBlackListRemoveCallback, gets this listener and the pressed RecordBean. The callback reaches
 * the screen through the package-visible activity field.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.dialog.HintDialog;
import com.brarovia.smokefire.model.RecordBean;

final class MyBlackListItemLongClickListener implements AdapterView.OnItemLongClickListener {
	MyBlackListActivity activity;
	MyBlackListItemLongClickListener(MyBlackListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onItemLongClick(AdapterView<?> parent,
			View view, int position, long id) {
		RecordBean removeItem = (RecordBean) parent
				.getItemAtPosition(position);
		HintDialog dialog = new HintDialog(activity, 0);
		
		dialog.setListener(new MyBlackListRemoveCallback(
				this, removeItem));
		dialog.show();
		// Returning false leaves the long click reported as not consumed.
		return false;
	}
}
