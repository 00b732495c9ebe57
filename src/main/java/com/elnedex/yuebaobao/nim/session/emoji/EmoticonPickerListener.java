/*
 * Implemented by the chat input; EmoticonPagerController calls it on every tap in the picker.
 */
package com.elnedex.yuebaobao.nim.session.emoji;

/** Hears what is picked in the emoticon picker: an emoji (its text, or "/DEL" for delete) or a sticker. */
public interface EmoticonPickerListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String category, String sticker);
}
