/*
 * Base of every app-defined message body. Each subclass fixes its type number in its constructor
 * and keeps its fields as keys in one JSON object. toJson wraps that object with the type, and
 * CustomAttachParser unwraps it through fromData.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * An app-defined message body. It travels as {"type":..,"data":{..}}; CustomAttachParser builds
 * the matching class back from it.
 */
public abstract class CustomAttachment implements MsgAttachment {

    /**
     * These numbers are written into every message and matched by CustomAttachParser, so changing
     * one stops messages already sent from being read back.
     */
    public static final int TYPE_RED_ENVELOPE = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_NAME_CARD = 3;
    /** Chat-room bodies: seat taken, gift or red envelope, seat left, seat state, room stats, room end. */
    public static final int TYPE_ROOM_SEAT = 10;
    public static final int TYPE_ROOM_GIFT = 11;
    public static final int TYPE_ROOM_SEAT_NOTICE = 12;
    public static final int TYPE_ROOM_SEAT_TIP = 13;
    public static final int TYPE_ROOM_STATUS = 14;
    public static final int TYPE_ROOM_END = 15;

    private final int type;
    /**
     * Starts empty so setters work on a freshly built attachment.
     */
    protected JSONObject data = new JSONObject();

    protected CustomAttachment(int type) {
        this.type = type;
    }

    void fromData(JSONObject json) {
        data = json != null ? json : new JSONObject();
    }

    @Override
    public String toJson(boolean send) {
        // The send flag is ignored: the same envelope is produced every time.
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("data", data);
        return json.toJSONString();
    }
}
