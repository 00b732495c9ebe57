/*
 * Holds chat room thumbnail data; closeChatRoom starts true, while show starts false and the
 * strings null.
 */
package com.elnedex.yuebaobao.eventbus;

public class EventChatRoomThumb {
    public boolean closeChatRoom = true;
    public boolean show;
    public String roomId;
    public String coverImage;
    public String name;
}
