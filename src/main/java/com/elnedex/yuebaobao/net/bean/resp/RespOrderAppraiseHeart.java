package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The server's acknowledgement of a like on an appraisal.
 */
public class RespOrderAppraiseHeart {
}
