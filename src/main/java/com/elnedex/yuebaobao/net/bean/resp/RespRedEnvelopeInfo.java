/*
 * The id is a long of milliseconds; the state is text, so compare it with "2"; the other fields
 * describe who put the envelope out.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * The current system red envelope; its id is the time it was put out (ms). State 2: none left.
 */
public class RespRedEnvelopeInfo {
    public long systemRedPackageId;
    public String systemRedPackageUserId;
    public String systemRedPackageNickName;
    public String systemRedPackageHeadImg;
    public String systemRedPackageDescription;
    public String systemRedPackageState;
}
