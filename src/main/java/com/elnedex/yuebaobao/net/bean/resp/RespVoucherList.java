/*
 * Holds a voucher state string and a list of voucher entries of type
 * RespRobberyOrder.VoucherListEntity.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespVoucherList {
    public String voucherState;
    public List<RespRobberyOrder.VoucherListEntity> voucherList;
}
