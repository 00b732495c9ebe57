/*
 * On a list item click, reads the ChatMessage at that position from the adapter and sends a
 * nearby-party request with "1", "1", empty filter strings and that message's group id.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class PartyManageItemClickListener implements AdapterView.OnItemClickListener {
	
	private PartyManageActivity activity;
	
	PartyManageItemClickListener(PartyManageActivity activity) {
		this.activity = activity;
	}
	
	PartyManageItemClickListener(PartyManageActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast requires the adapter to hold ChatMessage items at every clickable position.
		ChatMessage chatMessage = (ChatMessage) parent.getItemAtPosition(position);
		SmokeFireUtils.sendNearlyParty((SmokeFireApplication) activity.getApplicationContext(), "1", "1", "", "",
				"", "", "", "", "", chatMessage.getMessageIngroupId());
	}
	
}
