package com.elnedex.yuebaobao.net.bean.resp;

import java.io.Serializable;

/**
 * 描述：抢单创建订单接口
 */
public class RespRobbeyOrderContent implements Serializable {

    /**
     * orderId : 7fa465a906d0fca70d2d23c001f2cd2f
     * serviceId : 9817d5bac5d7009e0784f7a1567f803b
     * toUserId : 2d2d2d2a6a977a18
     * startTime : 1467274861000
     * orderNum : 1
     * orderPrice : 322
     * orderState : 1
     * voucherId : 21c82ebf2c73914911fb89c5116aecdf
     * actualCost : 290
     */

    public String orderId;
    public String serviceId;
    public String toUserId;
    /**
     * A long, because the 13-digit sample value does not fit in an int.
     */
    public long startTime;
    public int orderNum;
    public int orderPrice;
    public String orderState;
    public String voucherId;
    public int actualCost;
}
