package com.elnedex.yuebaobao.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One order notice of the order-center IM account, kept for the order message list.
 */
@Entity
public class OrderMsgEntity {

    @Id(autoincrement = true)
    private Long id;
    private String msgId;
    private String msgAccount;
    private String userId;
    private long msgTime;
    private String msgType;
    private String orderId;
    private String orderState;
    private String appraise;
    private String cancelReason;
    private String headImg;
    private String isSender;
    private String orderNum;
    private String position;
    private String serviceName;
    private String serviceUnit;
    private long startTime;

    @Generated
    public OrderMsgEntity(Long id, String msgId, String msgAccount, String userId, long msgTime, String msgType, String orderId, String orderState, String appraise, String cancelReason, String headImg, String isSender, String orderNum, String position, String serviceName, String serviceUnit, long startTime) {
        this.id = id;
        this.msgId = msgId;
        this.msgAccount = msgAccount;
        this.userId = userId;
        this.msgTime = msgTime;
        this.msgType = msgType;
        this.orderId = orderId;
        this.orderState = orderState;
        this.appraise = appraise;
        this.cancelReason = cancelReason;
        this.headImg = headImg;
        this.isSender = isSender;
        this.orderNum = orderNum;
        this.position = position;
        this.serviceName = serviceName;
        this.serviceUnit = serviceUnit;
        this.startTime = startTime;
    }

    @Generated
    public OrderMsgEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgAccount() {
        return this.msgAccount;
    }

    public void setMsgAccount(String msgAccount) {
        this.msgAccount = msgAccount;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getMsgTime() {
        return this.msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderState() {
        return this.orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getAppraise() {
        return this.appraise;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
    }

    public String getCancelReason() {
        return this.cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIsSender() {
        return this.isSender;
    }

    public void setIsSender(String isSender) {
        this.isSender = isSender;
    }

    public String getOrderNum() {
        return this.orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPosition() {
        return this.position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceUnit() {
        return this.serviceUnit;
    }

    public void setServiceUnit(String serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
