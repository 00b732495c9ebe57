/*
 * Carries an order ID, its state, and review and cancel details for one order change.
 */
package com.elnedex.yuebaobao.eventbus;

/**
 * 更改订单状态
 */
public class EventOrderState {

    /**
     * Shared constant 2001, a value for type that marks an order list update.
     */
    public final static int ORDER_LIST_UPDATE = 2001;// 订单列表更新

    public int type;
    public String serviceAppraise;
    public String orderId;
    public String orderState;
    public String cancelReason;//取消原因
    public String isCollect;//true表示收藏，false表示未收藏
    public int appraiseScore;
    public boolean clearOrderMsg;//是否需要清楚所有订单消息
}
