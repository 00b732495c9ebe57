/*
 * Inserts the tapped emoji at the chat input's cursor as a span built from this page's icon array
 * and the grid position.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import com.brarovia.smokefire.util.SmokeFireUtils;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener
{
    private ChatRoomActivity chatRoom;
    /**
     * Icon array of the page this listener serves, indexed by the tapped position.
     */
    private final Integer[] emojiIds;


    EmojiItemClickListener(ChatRoomActivity chatRoom, Integer[] icons)
    {
        this.chatRoom = chatRoom;
        this.emojiIds = icons;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        int idx = chatRoom.inputEdit.getSelectionStart();
        Editable editable = chatRoom.inputEdit.getEditableText();
        SpannableString spannableString = SmokeFireUtils.buildEmojiSpan(chatRoom, emojiIds, pos);
        editable.insert(idx, spannableString);
    }
}
