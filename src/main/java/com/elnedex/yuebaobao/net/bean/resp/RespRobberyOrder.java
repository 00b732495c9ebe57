/*
 * Holds a service user's summary with lists of services and vouchers. The class and both nested
 * types implement Serializable, since serializing the outer object writes every list element.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：抢单详情接口
 */
public class RespRobberyOrder implements Serializable {

    public String serviceUserId;
    public String nickName;
    public String headImg;
    public int age;
    public String sex;

    /**
     * The list objects themselves must also be Serializable at runtime for serialization to
     * succeed.
     */
    public List<ServiceListEntity> serviceList;
    public List<VoucherListEntity> voucherList;

    /**
     * canUsed is a boolean while voucherState and isNew are strings; useCondition, voucherType and
     * cost are ints and expireTime a long. description and descrition are separate fields.
     */
    public static class VoucherListEntity implements Serializable {
        /**
         * 是否可用
         */
        public boolean canUsed;
        /**
         * 服务ID
         */
        public String serviceId;
        /**
         * 代金券状态
         */
        public String voucherState;
        /**
         * 代金券名称
         */
        public String voucherName;
        /**
         * 可使用条件
         */
        public int useCondition;
        /**
         * 代金券规则
         */
        public String description;
        /**
         * 代金券ID
         */
        public String voucherId;
        /**
         * 过期时间
         */
        public long expireTime;
        /**
         * 代金券类型
         */
        public int voucherType;
        /**
         * 需要消耗积分
         */
        public int cost;
        /**
         * 代金券描述
         */
        public String descrition;
        /**
         * 是否是新积分
         */
        public String isNew;

        /**
         * 点击目标名称
         */
        public String linkToName;
        /**
         * 点击目标ID
         */
        public String linkToId;
        /**
         * No comment on these two; both are plain strings.
         */
        public String type;
        public String voucherDescription;
    }

    /**
     * discount is a float and price an int; isOffline and offlinePoi are strings.
     */
    public static class ServiceListEntity implements Serializable {
        /**
         * serviceId : dfb9ec7bcdab5ac3b91fbd80a6686711
         * serviceName : 吃饭
         * serviceUnit : H
         * discount : 0.7
         * price : 700
         */

        public String serviceId;
        public String serviceName;
        public String serviceUnit;
        public float discount;
        public int price;
        /**
         * 是否是线下
         */
        public String isOffline;
        public String offlinePoi;
    }
}
