/*
 * Opens a confirm dialog when a message row is long-pressed. The row and the position are handed
 * to ItemLongClickAction, which deletes the row on confirm.
 */
package com.brarovia.smokefire.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.dialog.HintDialog;

final class ItemLongClickListener implements android.widget.AdapterView.OnItemLongClickListener {
	MessageFragment owner;

	ItemLongClickListener(MessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		HintDialog dialog = new HintDialog(owner.getActivity(), 0);
		dialog.show();
		dialog.setListener(new ItemLongClickAction(this, parent, position));
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
