// Stand-in for the Baidu search SDK's TransitRouteResult: the stand-in plans no transit routes
// (the callers ask for none), so none is ever delivered.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
