/*
 * Fills the city picker from the local city table, or from the server's city list when that table
 * is empty. Both sources are chained into one observable: the database read comes first, and only
 * an empty result triggers the network call. The server's answer is turned into CityEntity rows
 * with toCities, is shown, and is not written back here. Loading is shown before the chain starts
 * and hidden on either outcome.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.db.entity.CityEntity;
import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.bean.resp.RespCityList;
import com.elnedex.yuebaobao.presenter.contract.CityListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Func1;

/**
 * The cities for the city picker: those SystemConfigService keeps in the database, or, while it
 * has kept none yet, the server's list.
 */
public class CityListPresenter extends BasePresenter<CityListView> {

    public void start() {
        view.showLoading();
        // fromCallable defers the database read until request subscribes, so it runs wherever
        // request schedules the work rather than on the calling thread.
        Observable<List<CityEntity>> cities = Observable.fromCallable(new Callable<List<CityEntity>>() {
            @Override
            public List<CityEntity> call() {
                return DbManager.getCityDao().loadAll();
            }
        })
                .concatMap(new Func1<List<CityEntity>, Observable<List<CityEntity>>>() {
                    @Override
                    public Observable<List<CityEntity>> call(List<CityEntity> kept) {
                        // Any stored city, even a single one, is enough to skip the network
                        // entirely.
                        if (!kept.isEmpty()) {
                            return Observable.just(kept);
                        }
                        // The server's grouped answer is flattened by toCities into the same
                        // entity type the database gives, so the view receives one kind of list
                        // from either source.
                        return ConfigApi.getCityList().map(new Func1<RespCityList, List<CityEntity>>() {
                            @Override
                            public List<CityEntity> call(RespCityList list) {
                                return toCities(list);
                            }
                        });
                    }
                });
        // The same callback handles both sources, so the view cannot tell stored cities from
        // server cities; showCities always gets false as its flag.
        request(cities, new Callback<List<CityEntity>>() {
            @Override
            public void onSuccess(List<CityEntity> data) {
                view.hideLoading();
                view.showCities(data, false);
            }

            @Override
            public void onFail(String msg) {
                view.hideLoading();
                view.showError();
                // The view is cleaned up first, and only then does the inherited failure handling
                // run.
                super.onFail(msg);
            }
        });
    }

    /** The cities of each letter list (fields A..Z), each with its letter. */
    private static List<CityEntity> toCities(RespCityList list) {
        List<CityEntity> cities = new ArrayList<>();
        // A missing answer or a missing group list gives an empty list rather than an error, so
        // the view shows no cities.
        if (list == null || list.cityList == null) {
            return cities;
        }
        try {
            for (RespCityList.CityListEntity group : list.cityList) {
                // Every public field of a group is tried, and only those holding a List are read;
                // the field's name becomes each city's first letter. The order of getFields is not
                // fixed by Java, so cities are not guaranteed to come out in letter order.
                for (Field field : RespCityList.CityListEntity.class.getFields()) {
                    Object value = field.get(group);
                    if (!(value instanceof List)) {
                        continue;
                    }
                    for (Object item : (List<?>) value) {
                        RespCityList.CityListEntity.CityEntity city = (RespCityList.CityListEntity.CityEntity) item;
                        CityEntity entity = new CityEntity();
                        // For a group whose list field is named B, every city in that list gets
                        // "B" as its first letter.
                        entity.setFirstLetter(field.getName());
                        entity.setCityName(city.cityName);
                        // TextUtils.equals accepts null, so an isHot of null or "0" marks the city
                        // as not hot, and only exactly "1" marks it hot.
                        entity.setIsHotCity(TextUtils.equals(city.isHot, "1"));
                        cities.add(entity);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // getFields returns only public fields, so reading them is not expected to be refused;
            // if it is, the checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return cities;
    }
}
