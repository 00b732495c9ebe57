package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement of following several users at once.
 */
public class RespAllAttention {
}
