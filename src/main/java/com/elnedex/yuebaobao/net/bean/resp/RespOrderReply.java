/*
 * Holds a list of reply entries, each combining the poster's profile, the comment text, the
 * original order, the current order's figures and service details.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespOrderReply {

    public int rowStart;
    public int rows;
    public List<OrderAppraiseCommentListBean> orderAppraiseCommentList;

    /**
     * isOrderFrom is an int, prices and counts are ints, discount and averageScore floats, and
     * every time value is a long.
     */
    public static class OrderAppraiseCommentListBean {

        // 头像等信息
        public String orderUserId;
        public String position;
        public String headImg;
        public String nickName;
        // 评论信息
        public String appraiseCommentContent;
        public String userId;
        public String orderAppraiseId;
        public long timestamp;
        // 订单信息
        public String orderId;
        public long startTime;
        public String serviceId;
        public String serviceUnit;
        public String serviceName;
        public int price;
        public int orderNum;
        public int isOrderFrom;

        // 当前订单信息
        public int curOrderNum;
        public int curOrderActualCost;
        public float discount;
        public float averageScore;
        public long curOrderStartTime;
        // 当前服务详情
        public String serviceImg;
        public String serviceLevel;
        public String serviceTagId;
        public String serviceTagName;
    }
}
