/*
 * Holds one appraisal with its author and target, scores, counts, service details and a list of
 * comments. appraiseScore, averageScore and discount are floats, the counts and price ints. Both
 * this class and its comment entries extend BaseResponseEntity.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespOrderAppraiseDetail extends BaseResponseEntity {

    /**
     * 服务ID
     */
    public String serviceId;
    /**
     * 来自用户
     */
    public String fromUser;
    /**
     * 用户
     */
    public String toUser;
    /**
     * 订单ID
     */
    public String orderId;
    /**
     * 预约评论id
     */
    public String orderAppraiseId;
    /**
     * 评价实际内容
     */
    public String appraiseContent;
    /**
     * 来自用户头像
     */
    public String fromUserHeadImg;
    /**
     * 用户头像
     */
    public String toUserHeadImg;
    /**
     * 来自用户昵称
     */
    public String fromUserNickName;
    /**
     * 是否是匿名评价
     */
    public String isAnonymous;
    /**
     * 评分
     */
    public float appraiseScore;
    /**
     * 平均评分
     */
    public float averageScore;
    /**
     * 评论数
     */
    public int commentCount;
    /**
     * 预约订单数
     */
    public int appraiseOrdersNum;
    /**
     * Has no comment of its own and sits beside appraiseOrdersNum; both are plain ints.
     */
    public int orderNum;
    /**
     * 附加属性 价格
     */
    public int price;
    /**
     * 附加属性 折扣
     */
    public float discount;
    /**
     * 附加属性 预约单位
     */
    public String serviceUnit;
    /**
     * 附加属性 预约名称
     */
    public String serviceName;
    /**
     * 附加属性 灵力等级
     */
    public String serviceLevel;
    /**
     * Comment entries, paired with the rowStart and rows ints that follow.
     */
    public List<OrderAppraiseCommentListBean> orderAppraiseCommentList;
    public int rowStart;
    public int rows;

    /**
     * timestamp is a long and the rest of the data strings.
     */
    public static class OrderAppraiseCommentListBean extends BaseResponseEntity {

        /**
         * 评论内容
         */
        public String commentContent;
        /**
         * 时间戳
         */
        public long timestamp;
        /**
         * 用户ID
         */
        public String userId;
        /**
         * 用户昵称
         */
        public String nickName;
        /**
         * 用户头像
         */
        public String headImg;
        /**
         * 评论ID
         */
        public String commentId;
        /**
         * 回复用户ID
         */
        public String replyUserId;
        /**
         * 回复用户昵称
         */
        public String replyNickName;

        /**
         * 是否是空View对象
         */
        public boolean isEmpty = false;
    }
}
