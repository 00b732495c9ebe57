// Stand-in for the Baidu search SDK's PoiResult: one page of places found, or the other cities
// holding the keyword.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    List<PoiInfo> pois = new ArrayList<PoiInfo>();
    List<CityInfo> cities = new ArrayList<CityInfo>();

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public List<CityInfo> getSuggestCityList() {
        return cities;
    }
}
