/*
 * Item click listener for the temporary group chat list that decides by two flags of the
 * ChatMessage. A message with both the picture flag and the party flag opens PartyDetailsActivity.
 * The picture flag alone opens ShowBigImageActivty with a one-element picture list. Anything else,
 * including a position with no item, hides the input box's soft keyboard.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.model.BaseInfo;
import com.brarovia.smokefire.model.ChatMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A message of a temporary group chat: a shared party opens the party, a picture opens it large;
 * any other tap puts the keyboard away.
 */
final class MessageItemClickListener implements AdapterView.OnItemClickListener {

	private final TempGroupChatActivity activity;

	private MessageItemClickListener(TempGroupChatActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored and only separates this constructor from the private one.
	 */
	MessageItemClickListener(TempGroupChatActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatMessage msg = (ChatMessage) parent.getItemAtPosition(position);
		// The party test must come first, because a party message also carries the picture flag.
		if (msg != null && "1".equals(msg.getMessagePicId()) && "1".equals(msg.getMessageContentParty())) {
			Intent intent = new Intent(activity, PartyDetailsActivity.class);
			intent.putExtra("party_id", msg.getMessageIngroupId());
			intent.putExtra("countliuyan", "0"); // the details screen needs a count; it loads the party
			activity.startActivity(intent);
		} else if (msg != null && "1".equals(msg.getMessagePicId())) {
			Intent intent = new Intent(activity, ShowBigImageActivty.class);
			intent.putExtra("from_where", 4);
			// The list holds a single picture, so the start index is 0.
			intent.putExtra("image_pos", 0);
			List<BaseInfo> pictures = new ArrayList<BaseInfo>();
			pictures.add(new BaseInfo(msg.getContent(), msg.getMessageImageId()));
			// The cast to Serializable selects that putExtra overload; ArrayList implements
			// Serializable.
			intent.putExtra("me_all_info", (Serializable) pictures);
			activity.startActivity(intent);
		} else {
			activity.inputMethodManager.hideSoftInputFromWindow(activity.inputBox.getApplicationWindowToken(), 0);
		}
	}
}
