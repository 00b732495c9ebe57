/*
 * Holds one order's details as plain public fields. Several names match
 * RespMakeOrderRecordList.OrderListEntity but types differ: appraisedAverageScore is a float here
 * and a String there, while voucher, isShared and servicCharge exist only here.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * 描述：接口返回数据
 */
public class RespOrderDetail {

    public String orderId;
    public String serviceId;
    public String serviceName;
    public String serviceLevel;
    public float discount;
    public int orderNum;
    public String description;
    public String sex;
    public String headImg;
    public String nickName;
    public String orderState;
    public int orderType;
    public float appraisedAverageScore;
    public String appraisedCount;
    public int age;
    public long startTime;
    public int costLevel;
    public String serviceUnit;
    public float averageScore;
    public String isAttention;
    public int orderPrice;
    public int actualCost;
    public String cost;
    public String voucher;
    public String position;
    public String userId;
    public float appraiseScore;
    /**
     * 是否已分享过订单 N/Y
     */
    public String isShared;
    /**
     * 服务费折扣
     */
    public float servicCharge;
}
