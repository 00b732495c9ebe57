/*
 * Opens LookOtherInfoActivity for the tapped row. The row's item is cast to PersonBean, kept in
 * activity.selectedPerson, and its nick name is passed as the other_info extra.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.PersonBean;

/**
 * Function: 监听ListView中Item的点击事件
 */
final class AddFriendsItemClickListener implements AdapterView.OnItemClickListener {
	private Add_Friends_Activitys activity;
	
	private AddFriendsItemClickListener(Add_Friends_Activitys activity) {
		this.activity = activity;
	}

	AddFriendsItemClickListener(Add_Friends_Activitys activity, byte ignored) {
		this(activity);
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every item in the list must be a PersonBean, or this cast throws.
		activity.selectedPerson = (PersonBean)(parent.getItemAtPosition(position));
		// A null item starts nothing, but selectedPerson is still overwritten with null.
		if(activity.selectedPerson != null){ 
			Intent lookOtherIntent = new Intent(activity, LookOtherInfoActivity.class); 
			lookOtherIntent.putExtra("other_info", activity.selectedPerson.getNickName()); 
			activity.startActivity(lookOtherIntent); 
		}
	}
}
