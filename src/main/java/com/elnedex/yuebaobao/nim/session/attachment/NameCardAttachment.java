package com.elnedex.yuebaobao.nim.session.attachment;

/**
 * A user's card sent in a chat.
 */
public class NameCardAttachment extends CustomAttachment {

    public NameCardAttachment() {
        super(TYPE_NAME_CARD);
    }
}
