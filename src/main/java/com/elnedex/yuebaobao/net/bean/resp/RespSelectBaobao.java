package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement that a servicer was chosen for an order.
 */
public class RespSelectBaobao {
}
