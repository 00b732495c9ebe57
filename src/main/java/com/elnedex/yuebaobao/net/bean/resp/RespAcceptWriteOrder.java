package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement that a written order was grabbed.
 */
public class RespAcceptWriteOrder {
}
