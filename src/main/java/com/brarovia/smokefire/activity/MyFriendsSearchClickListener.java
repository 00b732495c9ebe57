/*
 * A tap on search sets the input type of the activity's search field, then opens
 * Friends_Seach_Activity from the activity's context field. The search itself happens on that
 * screen, and this listener neither reads nor clears the field's text.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.text.InputType;
import android.util.Log;
import android.view.View;

final class MyFriendsSearchClickListener implements View.OnClickListener {
	private MyFriendsActivity activity;
	MyFriendsSearchClickListener(MyFriendsActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Log.i("db", "dbs");
		activity.searchEdit.setInputType(InputType.TYPE_NUMBER_VARIATION_NORMAL);
		activity.searchEdit.setInputType(InputType.TYPE_NUMBER_VARIATION_NORMAL);
		Intent intent = new Intent(
				activity.context,
				Friends_Seach_Activity.class);
		activity.startActivity(intent);
	}
}
