/*
 * Red-envelope body read through getters over keys in its data object; the sender supplies the
 * whole JSON object at once through setExtra.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * A paid gift ("red envelope") in a chat. Its data: description, sendMoney, receivedMoney,
 * isDiamond ("1" for diamonds, otherwise money), imagePath, presentId, presentName.
 */
public class RedEnvelopeAttachment extends CustomAttachment {

    public RedEnvelopeAttachment() {
        super(TYPE_RED_ENVELOPE);
    }

    /**
     * Replaces the whole data object with the one given, without copying it, so keys set earlier
     * are dropped and later changes to that object show here.
     */
    public void setExtra(JSONObject extra) {
        data = extra;
    }

    public boolean isDiamond() {
        // Only the exact string "1" counts as diamonds; a missing key gives false.
        return "1".equals(data.getString("isDiamond"));
    }

    /** What the sender paid. */
    public String getSendAmount() {
        return data.getString("sendMoney");
    }

    /** What the receiver gets. */
    public String getReceiveAmount() {
        return data.getString("receivedMoney");
    }

    /** The amount the receiver gets. */
    public String getAmount() {
        return getReceiveAmount();
    }

    public String getDisplayText() {
        return data.getString("description");
    }
}
