package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespWriteOrder {

    public String serviceId; //服务id,下一个界面跳转需要
    public long startTime; //当前时间

    /**
     * 0:男, 1: 女
     */
    public String sex;
    public String serviceName; //服务名字
    public String serviceLevel; //0:普通, 1:高级
    /**
     * These codes are Strings, so compare them with "0", "1" and "2" as text.
     */
    public String serviceUnit; //服务单元, 0:语音 1: 语音,视频 2: 语音,视频,图片
    public String serviceTagId; //备注标签id, 不为空时显示
    public String serviceTagName; //备注标签名
    public String position; //定位
    public double lat; //纬度
    public double lng; //经度

    public String title;
    public String text;
    public String description; //服务描述
    public int sendServiceNum; //已抢单数
    public int orderNum; //历史接单

    public int juniorPrice; //初级价格
    public int middlePrice; //中级价格
    public int seniorPrice;
    public int expertPrice; //高级价格
    public String error;

    public int orderPrice;
    public String isOffline;
    public String orderId;
    public long orderTimeStamp;
    /**
     * This shares RespRobberyOrder.VoucherListEntity with RespVoucherList, so both change
     * together.
     */
    public List<RespRobberyOrder.VoucherListEntity> voucherList;
}
