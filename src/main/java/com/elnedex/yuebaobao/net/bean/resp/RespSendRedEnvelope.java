/*
 * Plain fields for a sent red envelope: its id, description, int amounts and recipient.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespSendRedEnvelope {
    /**
     * redPackageId : 95da3f3117504397897ca8199872be7
     */
    public String redPackageId;
    public String description;
    public int money;
    public int diamond;
    public int userGetMoney;
    public String toUserId;
}
