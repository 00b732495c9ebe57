/*
 * Item listener installed in edit mode. A tap on a member shows a HintDialog of kind 7 with the
 * member's name, and a GroupMemberDeleteCallback for that member. A null item does nothing. The
 * activity is reached through the GroupMemberClickListener that installed this listener.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brarovia.smokefire.dialog.HintDialog;
import com.brarovia.smokefire.model.ContactBean;

/**
 * 群成员点击删除某个群成员事件监听类
 */
final class GroupMemberItemClickListener implements OnItemClickListener {
	GroupMemberClickListener parentListener;

	GroupMemberItemClickListener(GroupMemberClickListener groupMemberClickListener) {
		parentListener = groupMemberClickListener;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		final ContactBean item = (ContactBean) adapterView
				.getItemAtPosition(position);
		if (item != null) {
			HintDialog dialog = new HintDialog(parentListener.activity, 7);
			dialog.setMessage("" + item.getName() + "");
			// The callback is attached before the dialog is shown.
			dialog.setListener(new GroupMemberDeleteCallback(this, item));
			dialog.show();
		}
	}
}
