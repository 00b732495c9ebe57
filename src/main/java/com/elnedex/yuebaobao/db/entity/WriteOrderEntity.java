package com.elnedex.yuebaobao.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The last order a user wrote for a skill, kept so the next one starts from it.
 */
@Entity
public class WriteOrderEntity {
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String serviceId;
    private String grade;
    private String sex;
    private String orderNum;
    private String describe;
    private String lat;
    private String lng;
    private String location;
    private String city;

    @Generated
    public WriteOrderEntity(Long id, String userId, String serviceId, String grade, String sex, String orderNum, String describe, String lat, String lng, String location, String city) {
        this.id = id;
        this.userId = userId;
        this.serviceId = serviceId;
        this.grade = grade;
        this.sex = sex;
        this.orderNum = orderNum;
        this.describe = describe;
        this.lat = lat;
        this.lng = lng;
        this.location = location;
        this.city = city;
    }

    @Generated
    public WriteOrderEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
