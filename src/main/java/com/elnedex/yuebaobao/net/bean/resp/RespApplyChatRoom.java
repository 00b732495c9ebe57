package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement of an application for a chat room.
 */
public class RespApplyChatRoom {
}
