/*
 * Holds the saved name and announcement as text.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A chat room's name and announcement after a change.
 */
public class RespUpdateChatRoomInfo {
    public String roomName;
    public String roomAnnouncement;
}
