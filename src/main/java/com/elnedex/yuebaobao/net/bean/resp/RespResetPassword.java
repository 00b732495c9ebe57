package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 描述：重置密码
 */
public class RespResetPassword {
}
