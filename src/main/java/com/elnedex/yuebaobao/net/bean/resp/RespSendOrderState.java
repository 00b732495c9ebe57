/*
 * Declares no fields, so it carries nothing beyond its type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespSendOrderState {
}
