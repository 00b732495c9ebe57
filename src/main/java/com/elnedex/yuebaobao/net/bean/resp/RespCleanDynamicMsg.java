package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement that the dynamic messages were cleared.
 */
public class RespCleanDynamicMsg {
}
