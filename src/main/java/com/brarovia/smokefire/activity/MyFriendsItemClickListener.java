/*
 * Routes a tap on a friend row by the activity's fromWhere value. 1000 opens FriendsChatActivity
 * with the friend's phone as friend_id. 1002 opens the same screen and also passes a fixed party
 * invitation text as share_url. Any other value only logs.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.RecordBean;
import com.brarovia.smokefire.util.Logger;

final class MyFriendsItemClickListener implements AdapterView.OnItemClickListener {
	private MyFriendsActivity activity;
	
	MyFriendsItemClickListener(MyFriendsActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * The byte argument is unused and only gives a second way to build the listener.
	 */
	MyFriendsItemClickListener(MyFriendsActivity activity, byte marker) {
		this(activity);
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Logged at error level under the ParentActivity tag on every tap, before the fromWhere
		// switch.
		Logger.error("ParentActivity", "from group invite item 0 .... "
				+ activity.fromWhere);

		// The item is fetched for every tap, but it is only used in the 1000 and 1002 branches.
		RecordBean bean = (RecordBean) parent
				.getItemAtPosition(position);
		switch (activity.fromWhere) {
		case 1000:
			Intent chatIntent = new Intent(
					activity,
					FriendsChatActivity.class);
			chatIntent.putExtra("friend_id", bean.getPhone());
			activity.startActivity(chatIntent);
			break;
		case 1002:
			Intent shareIntent = new Intent(
					activity,
					FriendsChatActivity.class);
			shareIntent.putExtra("friend_id", bean.getPhone());
			shareIntent.putExtra("share_url",
					"我发布了一个聚会，快来报名参加吧!");
			activity.startActivity(shareIntent);
			break;
		}
	}
}
