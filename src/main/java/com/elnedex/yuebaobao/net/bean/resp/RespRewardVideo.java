package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 描述：打赏接口
 */
public class RespRewardVideo {

    /**
     * recharge : 80
     * money : 60
     * vedioId : string
     * diamond : 3  钻石
     */

    public int recharge;
    /**
     * recharge, money and diamond are ints, matching the sample values above.
     */
    public int money;
    public String vedioId;
    public int diamond;
}
