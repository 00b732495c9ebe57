/*
 * Declares no fields, so an instance holds nothing beyond its type.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespIDAuth {
}
