/*
 * Gift message body whose setters write straight into the inherited data object, under fixed keys
 * that the receiving side reads back.
 */
package com.elnedex.yuebaobao.nim.session.attachment;

/**
 * A gift paid with points in a chat: id, name, image, animation name and the points it cost.
 */
public class GiftAttachment extends CustomAttachment {

    public GiftAttachment() {
        super(TYPE_GIFT);
    }

    public void setId(String id) {
        data.put("id", id);
    }

    public void setName(String name) {
        data.put("name", name);
    }

    public void setImage(String image) {
        data.put("image", image);
    }

    public void setAnimationName(String animationName) {
        data.put("animationName", animationName);
    }

    /**
     * The cost is stored as a string under "score", which getPoints reads back.
     */
    public void setScore(String score) {
        data.put("score", score);
    }

    public String getPoints() {
        return data.getString("score");
    }

    /** The gift's name. */
    public String getDisplayText() {
        return data.getString("name");
    }
}
