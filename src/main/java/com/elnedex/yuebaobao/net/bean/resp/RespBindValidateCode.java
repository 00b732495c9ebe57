package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement that a code for binding a phone was sent.
 */
public class RespBindValidateCode {
}
