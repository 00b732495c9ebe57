/*
 * Carries a new headImg value. stateResult is true from construction unless reassigned.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespUpdateProfile {
    public String headImg;
    public boolean stateResult = true; // 无用字段,用作表示成功
}
