/*
 * Holds one order's state and service terms for the two parties in a chat. orderState uses the
 * same numbers as the BaseOrderState constants, so it can be compared with them.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespEachotherOrder {
    public String isOrderSender;  // 1我发出的订单,0别人发出的订单
    public String orderId;
    public String orderState;   // 1创建订单,2已抢单未选择,3待服务,4服务开始,
    // 5待评价,6服务结束,7delete删除,8close抢单(即订单端操作),
    // 9pay_time_getting_out支付已经过期,10sender_get_out中途被发单人取消订单
    // 11get_out一段时间内订单方没有确认(即抢单端操作),12other_selectservicer选择其他服务者

    public String serviceImage; // serviceimg为2时候说明订单已被删除
    public float discount;
    public String serviceName;
    /**
     * price is an int and discount a float, so combining them gives a float result.
     */
    public int price;
    public String serviceUnit;
    public long startTime;
    public String serviceId;
    public String serviceLevel;
    public String serviceAppraise;  // 1未评价 2已经评价
    public String serviceState;  // 1在线，2接单中
    public int orderNum;  // 服务时长/份/场
    public String chatUserId;  // 我是下单方，聊天的是抢单方，反之一样
}
