package com.elnedex.yuebaobao.db.entity;

import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city of the city list, grouped by the first letter of its name. It shares the list with the
 * hot-city row (HotCityEntity).
 */
@Entity
public class CityEntity extends BaseResponseEntity {

    @Id(autoincrement = true)
    private Long id;
    private String cityName;
    private String firstLetter;
    private String cityType;
    private boolean isHotCity;

    @Generated
    public CityEntity(Long id, String cityName, String firstLetter, String cityType, boolean isHotCity) {
        this.id = id;
        this.cityName = cityName;
        this.firstLetter = firstLetter;
        this.cityType = cityType;
        this.isHotCity = isHotCity;
    }

    @Generated
    public CityEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstLetter() {
        return this.firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getCityType() {
        return this.cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public boolean getIsHotCity() {
        return this.isHotCity;
    }

    public void setIsHotCity(boolean isHotCity) {
        this.isHotCity = isHotCity;
    }
}
