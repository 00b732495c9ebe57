/*
 * Defines order states as string codes, plus rowStart and rows paging fields. Because the codes
 * are Strings, comparisons need equals rather than ==. The numbering has gaps: 7, 8 and 14 to 16
 * have no constant here, and 13 is listed after 10.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class BaseOrderState {
    public static final String ORDER_MAKE_NEW_STATE = "1"; // 创建未抢单订单，发单人
    public static final String ORDER_WAITING_ACCEPT_STATE = "2"; // 已抢单，等待选择某个抢单人
    public static final String ORDER_WAITING_SERVICE_STATE = "3"; // 待服务
    public static final String ORDER_SERVICING_STATE = "4"; // 服务中
    public static final String ORDER_APPRAISING_STATE = "5"; // 待评价
    public static final String ORDER_FINISH_STATE = "6"; // 订单完成
    public static final String ORDER_PAY_TIME_OUT_STATE = "9"; // 订单支付已过期
    public static final String ORDER_SENDER_CANCEL_STATE = "10"; // 已付款，订单完成中途，发单人取消订单
    public static final String ORDER_SENDER_CANCEL_STATE_NOPAY = "13"; // 未付款，订单取消
    public static final String ORDER_EXPIRE_STATE = "11"; // 超过选择服务者的时间，订单过期
    public static final String ORDER_REFUSE_STATE = "12"; // 抢单人已选择别的抢单人
    public static final  String ORDER_MANUAL_STATE = "17"; // 后台，一次性订单

    /*
      新老师被点点服务,等待老师回应状态
      如果老师回应，状态变为，服务中，待评价，如果老师不应期，订单关闭
     */
    public static final String ORDER_WAITING_SELECT_BAOBAO = "18";

    /**
     * rowStart and rows are the only instance fields, and every state code is static, so the codes
     * need no instance.
     */
    public int rowStart;
    public int rows;


}
