/*
 * Holds one page of orders open for grabbing. Each entry's robOrderState is compared with the
 * ROB_ORDER_* string codes declared here.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespAcceptOrderCenter {
    public static final String ROB_ORDER_NO_ROB = "1"; // 未抢单
    public static final String ROB_ORDER_ALREAD_ROB = "2"; // 已抢单
    public static final String ROB_ORDER_SELECTED_SERVICER = "3"; // 发单方已选择其他抢单者
    public static final String ROB_ORDER_SUCCESS_ROB = "4"; // 抢单成功
    /**
     * These codes differ from RespChatRoomOrderList's constants of the same names, so compare an
     * entry only with the constants of its own class.
     */
    public static final String ROB_ORDER_EXPIRE_TIME = "5"; // 已选定，但已选择有效期，过期

    public int rowStart; // 从第几项开始
    public int rows; // 共多少项
    public List<OrderListEntity> orderList;

    public static class OrderListEntity {
        public String robOrderState; // 见 ROB_ORDER_* 常量
        public String orderId; // 订单id
        public long startTime; // 有效开始时间
        public long orderTime; // 可抢订单时长

        public String serviceId;
        public String serviceName;
        public String serviceTagId;
        public String serviceTagName;
        /**
         * orderNum counts units of serviceUnit; for example, 2 with serviceUnit "2" reads as two
         * hours.
         */
        public int orderNum;
        public String fromUserId;

        public String headImg; // 头像
        public String serviceUnit; // 1p,2时,3场
    }

}
