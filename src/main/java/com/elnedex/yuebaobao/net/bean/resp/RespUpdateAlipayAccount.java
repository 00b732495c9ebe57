package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement of a new Alipay account.
 */
public class RespUpdateAlipayAccount {
}
