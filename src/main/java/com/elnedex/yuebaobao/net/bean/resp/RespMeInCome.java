package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 描述：获取个人及收入接口
 */
public class RespMeInCome {

    /**
     * recharge : 2000
     * voucherCount : 10
     * isVeritified : 1
     * isService : 1
     * curIncome : 1000
     */

    /**
     * 是否是服务者；1是
     */
    public String isService;
    /**
     * 是否认证；1是
     */
    public String isVeritified;
    /**
     * 充值金额
     */
    public int recharge;
    /**
     * 代金券数
     */
    public int voucherCount;
    /**
     * 当前收入
     */
    public int curIncome;
    /**
     * 当前钻石收入
     */
    public int curDiamondIncome;
    /**
     * 当前钻石
     */
    public int diamond;
}
