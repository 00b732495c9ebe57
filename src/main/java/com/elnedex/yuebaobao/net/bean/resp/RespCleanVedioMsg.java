package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement that the video messages were cleared.
 */
public class RespCleanVedioMsg {
}
