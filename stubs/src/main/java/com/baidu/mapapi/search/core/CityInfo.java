// Stand-in for the Baidu search SDK's CityInfo: a city that holds results for a keyword not found
// in the city searched.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;

    public CityInfo(String city) {
        this.city = city;
    }
}
