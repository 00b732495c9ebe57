/*
 * Flat record of one selectable service provider and the related order, holding pricing, voucher
 * and playback state in public fields with no logic.
 */
package com.elnedex.yuebaobao.model;

/**
 * 选择宝宝列表entity
 */

public class SelectBaobaoEntity {

    //未使用代金券时的价格
    public int orderPrice;
    //0全天 1固定
    public String serviceUnit;
    //0女 1男
    public String sex;
    public String audio;
    public String serviceLevel;
    public String score;
    public String vedio;
    public String serviceId;
    //技能id
    public String serviceTagId;
    //宝宝等级
    public int costLevel;
    public String image;
    public int age;
    //1.聊天 2.语音 3.视频 4.打赏
    public String serviceName;
    public String nickName;
    public String serviceTagName;
    public int orderNum;
    public String userId;
    public String orderId;
    public String headImg;

    /**
     * This is a primitive int, so an unset audio length reads as 0.
     */
    public int audioTime;
    //抢单增加
    public long startTime;
    //抢单增加
    public int actualCost;
    //抢单增加
    public int makeOrderCount;
    //订单折扣
    public float discount;
    public int voucherMoney;
    public String voucherId;

    /**
     * Stored as given; nothing in this class derives it from orderPrice, discount or voucherMoney.
     */
    public int lastPrice;

    //是否播放语音动画
    public boolean isPlayAudio;
}
