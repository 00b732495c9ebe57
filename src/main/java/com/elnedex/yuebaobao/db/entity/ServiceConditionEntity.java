package com.elnedex.yuebaobao.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The skill filter a user last chose for one service.
 */
@Entity
public class ServiceConditionEntity {

    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String serviceId;
    private int sex;
    private int serviceLevel;
    private String servicePrices;

    @Generated
    public ServiceConditionEntity(Long id, String userId, String serviceId, int sex, int serviceLevel, String servicePrices) {
        this.id = id;
        this.userId = userId;
        this.serviceId = serviceId;
        this.sex = sex;
        this.serviceLevel = serviceLevel;
        this.servicePrices = servicePrices;
    }

    @Generated
    public ServiceConditionEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getServiceLevel() {
        return this.serviceLevel;
    }

    public void setServiceLevel(int serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getServicePrices() {
        return this.servicePrices;
    }

    public void setServicePrices(String servicePrices) {
        this.servicePrices = servicePrices;
    }
}
