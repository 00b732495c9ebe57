package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
            default:
                return null;
        }
        attachment.fromData(object.getJSONObject("data"));
        return attachment;
    }
}
