/*
 * Computes the thumbnail edge from the display width of NimRuntime's context.
 */
package com.elnedex.yuebaobao.nim.session.viewholder;

import com.elnedex.yuebaobao.nim.cache.NimRuntime;

public class MessageViewHolderHelper {

    /** Longest edge, in pixels, of image thumbnails in chats: 165/320 of the screen width. */
    public static int getThumbnailSize() {
        int screenWidth = NimRuntime.getContext().getResources().getDisplayMetrics().widthPixels;
        // For a 1080-pixel-wide screen: 0.515625 × 1080 = 556.875, truncated to 556.
        return (int) (165.0f / 320.0f * screenWidth);
    }
}
