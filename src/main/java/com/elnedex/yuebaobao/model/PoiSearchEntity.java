/*
 * Pairs a map SDK point of interest with a selection flag.
 */
package com.elnedex.yuebaobao.model;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Description : poi
 */

public class PoiSearchEntity {

    public boolean isSelect;
    public PoiInfo poiInfo;
}
