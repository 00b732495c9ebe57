/*
 * Called by the IM SDK for every custom message body. It reads the envelope written by
 * CustomAttachment.toJson, picks the attachment class from the numeric type, and lets that object
 * take the data part. Chat-room and one-to-one kinds share one numbering, so every class built
 * here must be a CustomAttachment subclass with a no-argument constructor.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomGiftAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomNoticeAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomStatusAttachment;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomTipAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Rebuilds the app's custom attachments from their JSON; unknown types give null.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        JSONObject object = JSON.parseObject(json);
        CustomAttachment attachment;
        // A missing type reads as 0 through fastjson's getIntValue, which matches no case.
        switch (object.getIntValue("type")) {
            case CustomAttachment.TYPE_RED_ENVELOPE:
                attachment = new RedEnvelopeAttachment();
                break;
            case CustomAttachment.TYPE_GIFT:
                attachment = new GiftAttachment();
                break;
            case CustomAttachment.TYPE_NAME_CARD:
                attachment = new NameCardAttachment();
                break;
            case CustomAttachment.TYPE_ROOM_SEAT:
                attachment = new ChatRoomAttachment();
                break;
            case CustomAttachment.TYPE_ROOM_GIFT:
                attachment = new ChatRoomGiftAttachment();
                break;
            case CustomAttachment.TYPE_ROOM_SEAT_NOTICE:
                attachment = new ChatRoomNoticeAttachment();
                break;
            case CustomAttachment.TYPE_ROOM_SEAT_TIP:
                attachment = new ChatRoomTipAttachment();
                break;
            case CustomAttachment.TYPE_ROOM_STATUS:
                attachment = new ChatRoomStatusAttachment();
                break;
            case CustomAttachment.TYPE_ROOM_END:
                // The room-end type is rebuilt as SessionAttachment, which carries the rooms still
                // open.
                attachment = new SessionAttachment();
                break;
            default:
                // Types not listed stop here, before any data is read.
                return null;
        }
        // The object given replaces the attachment's whole data, and a missing data part becomes
        // an empty object. Example: {"type":3,"data":{"userId":"42"}} yields a NameCardAttachment
        // whose getUserId returns "42".
        attachment.fromData(object.getJSONObject("data"));
        return attachment;
    }
}
