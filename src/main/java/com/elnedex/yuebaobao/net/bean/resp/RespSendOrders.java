package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement of an order sent in a chat room.
 */
public class RespSendOrders {
}
