/*
 * Holds an orderId and one OrderInfoEntity. The entity carries the fromUserId user's profile, the
 * service, tag, position and description, a robOrderState flag, appraisal figures and a startTime.
 * appraiseAverageScore is a String, while appraisedCount and orderNum are ints. Plain fields, with
 * no logic.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/*
下单详情, 名动详情,支付后反馈
 */
public class RespWriteOrderDetail {
    public String orderId;

    public OrderInfoEntity orderInfo;

    public static class OrderInfoEntity {
        public String fromUserId;
        public String nickName;
        public String sex;
        public int age;
        public int costLevel;

        public String serviceName;
        public String serviceTagName;
        public String serviceUnit;
        public String serviceTagId;
        public String position;
        public String description;
        public String robOrderState; //0：星标下单,1:抢单(无返回差距)
        public String serviceId;

        public String headImg; //充值页使用
        public String appraiseAverageScore; //评价平均分, 充值页使用
        public int appraisedCount; //评价单数, 充值页使用
        public int orderNum; //点评的地方使用总订单量判断新手，首页使用历史订单数判断新手

        public long startTime;
    }
}
