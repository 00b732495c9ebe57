// Stand-in for the Baidu search SDK's PoiDetailResult: the stand-in offers no detail search (the
// callers issue none), so no such result is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String name;
    String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
