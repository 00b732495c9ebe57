package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * An app-defined message body. It travels as {"type":..,"data":{..}}; CustomAttachParser builds
 * the matching class back from it.
 */
public abstract class CustomAttachment implements MsgAttachment {

    public static final int TYPE_RED_ENVELOPE = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_NAME_CARD = 3;

    protected JSONObject data = new JSONObject();

    protected abstract int getType();

    void fromData(JSONObject json) {
        data = json != null ? json : new JSONObject();
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("type", getType());
        json.put("data", data);
        return json.toJSONString();
    }
}
