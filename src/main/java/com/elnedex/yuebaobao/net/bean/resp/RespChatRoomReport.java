package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement of a chat room report.
 */
public class RespChatRoomReport {
}
