/*
 * Pairs a voucher count with one voucher entry of the RespRobberyOrder response.
 */
package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;

/**
 * 订单发送成功后修改代金券
 */

public class EventVoucher {
    public int voucherCount;
    public RespRobberyOrder.VoucherListEntity voucherEntity;
}
