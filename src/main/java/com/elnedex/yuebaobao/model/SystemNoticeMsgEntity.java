/*
 * Flat record of one system notice that mixes sender, task, order, room and recharge fields, all
 * public and with no logic.
 */
package com.elnedex.yuebaobao.model;

/**
 * 系统消息
 */

public class SystemNoticeMsgEntity {
    public String headImg;
    public String nickName;

    public String msgType;
    public String subTaskId;
    public String taskId;
    public String orderId;

    public String roomExt;
    /**
     * The numeric counters are primitive ints, so missing values read as 0 rather than null.
     */
    public int invitationSuccess;
    public int invitationRechage;
    public int totalRecharge;
    public int totalDiamond;
    public String curCostLevel;
    public String roomState;
    public String costList;
    /*刚进房间时判断是否需要显示代金券按钮*/
    public int voucherShow;
    /*房间类型 0主播房 用户端语音进入时使用*/
    public String roomType;
    public String roomName;
    public String roomAnnouncement;

    /*订单消息状态*/
    public String orderState;
    public int msgOrder;
    public String roomId;
    public int msgDynamic;
    public int msgVideo;
    /**
     * The timestamp is a primitive long, so an unset value reads as 0.
     */
    public long msgTimeStamp;
}
