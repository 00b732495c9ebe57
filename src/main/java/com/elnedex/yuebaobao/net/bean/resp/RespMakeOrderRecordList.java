/*
 * Holds a list of order records and lets the whole result pass through Java serialization.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.io.Serializable;
import java.util.List;

public class RespMakeOrderRecordList extends BaseOrderState implements Serializable {

    /**
     * Serialization writes each element of this list, so the list's runtime type and every element
     * must be Serializable, which OrderListEntity is.
     */
    public List<OrderListEntity> orderList;

    /**
     * Mixes numeric and String fields: appraisedAverageScore and cost are strings, while
     * averageScore and orderScore are floats.
     */
    public static class OrderListEntity implements Serializable {

        public String orderId;
        public String serviceId;
        public String serviceName;
        public String serviceLevel;
        public float discount;
        public int orderNum;
        public int orderPrice;
        public String description;
        public String headImg;
        public String nickName;
        public String orderState;
        public String appraisedAverageScore;
        public String appraisedCount;
        public int age;
        public long startTime;
        public int costLevel;
        public String serviceUnit;
        public String sex;
        public float averageScore;
        public String isAttention;
        public int orderIncome;
        public int actualCost;
        public String cost;
        public float orderScore;
        public String serviceAppraise;
        public String position;
        public String cancelReason;
        public String userId;
        public String remark;
    }
}
