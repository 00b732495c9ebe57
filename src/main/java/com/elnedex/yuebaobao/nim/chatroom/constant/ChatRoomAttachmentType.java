/*
 * Maps the gift kinds to the integers stored as giftType in a gift attachment, and back again
 * through typeOfValue.
 */
package com.elnedex.yuebaobao.nim.chatroom.constant;

/** What a gift message in a chat room carries. */
public enum ChatRoomAttachmentType {
    /** a red envelope (cash or diamonds) */
    RED_ENVELOPE(1),
    /** a gift bought with points */
    SCORE_GIFT(2);

    private final int value;

    ChatRoomAttachmentType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value; unknown values count as a red envelope. */
    public static ChatRoomAttachmentType typeOfValue(int value) {
        // Scans the values in order; for example 2 gives SCORE_GIFT, while 0 or 3 fall through to
        // the default.
        for (ChatRoomAttachmentType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return RED_ENVELOPE;
    }
}
