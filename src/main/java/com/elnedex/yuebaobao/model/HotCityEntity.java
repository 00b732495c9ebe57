package com.elnedex.yuebaobao.model;

import com.elnedex.yuebaobao.db.entity.CityEntity;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;

import java.util.List;

/**
 * The row of the city list that holds the hot cities as a grid.
 */
public class HotCityEntity extends BaseResponseEntity {

    public List<CityEntity> hotCityList;
    private String firstLetter;

    public List<CityEntity> getHotCityList() {
        return hotCityList;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
