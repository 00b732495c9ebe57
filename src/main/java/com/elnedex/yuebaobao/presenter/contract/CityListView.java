/*
 * Fills the city picker; showCities may come once for the hot cities and once for the full list,
 * told apart by isHotCity.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.db.entity.CityEntity;

import java.util.List;

/**
 * The city picker.
 */
public interface CityListView {

    void showLoading();

    void hideLoading();

    void showError();

    Context getContext();

    /** The cities, hot ones flagged; isHotCity is false for the whole list. */
    void showCities(List<CityEntity> cities, boolean isHotCity);
}
