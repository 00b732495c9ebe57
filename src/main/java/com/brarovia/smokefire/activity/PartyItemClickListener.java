/*
 * Opens a detail or image screen when a chat message row is tapped, choosing by two string flags
 * read from the ChatMessage.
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
 * 聊天消息项点击事件
 */
final class PartyItemClickListener implements AdapterView.OnItemClickListener {
    private FriendsChatActivity activity;

    PartyItemClickListener(FriendsChatActivity aty) {
        this.activity = aty;
    }

    PartyItemClickListener(FriendsChatActivity aty, byte ignored) {
        this(aty);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        ChatMessage message = (ChatMessage) parent.getItemAtPosition(pos);
        // Null items, and rows whose first flag is anything but "1", do nothing; for example flags
        // ("1","0") show the image and ("0","1") nothing.
        if (message != null) {
            String canJoin = message.getMessagePicId();
            String isMaster = message.getMessageContentParty();
            //查看约局详情
            if ("1".equals(canJoin) && "1".equals(isMaster)) {
                // Both flags "1": the message's ingroup id is sent to PartyDetailsActivity as
                // party_id.
                String partyId = message.getMessageIngroupId();
                Intent intent = new Intent(activity, PartyDetailsActivity.class);
                intent.putExtra("party_id", partyId);
                activity.startActivity(intent);
            } else if ("1".equals(canJoin)) {
                //查看图片
                Intent intent = new Intent(activity, ShowBigImageActivty.class);
                // Only the first flag "1": a one-item image list is built from the message's
                // content and image id and opened at position 0 with from_where 4.
                intent.putExtra("from_where", 4);
                intent.putExtra("image_pos", 0);
                List<BaseInfo> imageList = new ArrayList<>();
                BaseInfo info = new BaseInfo(message.getContent(), message.getMessageImageId());
                imageList.add(info);
                // The cast to Serializable picks the list overload of putExtra; every BaseInfo in
                // it must be serializable for the intent to carry it.
                intent.putExtra("me_all_info", (Serializable) imageList);
                activity.startActivity(intent);
            }
        }

    }
}
