/*
 * Wraps one map SDK point-of-interest result, which is null until assigned.
 */
package com.elnedex.yuebaobao.eventbus;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * 选择位置返回结果
 */

public class EventLocationResult {
    public PoiInfo poiInfo;
}
