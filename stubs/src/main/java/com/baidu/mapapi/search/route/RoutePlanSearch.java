// Stand-in for the Baidu search SDK's RoutePlanSearch: finds both ends in the local place list
// (LocalPlaces) and plans a plain route between them: walking goes straight, driving goes along
// one street and then the crossing one. Answers on the main thread.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (listener == null) {
            return false;
        }
        final DrivingRouteResult result = new DrivingRouteResult();
        LatLng[] ends = plan(result, option.from, option.to);
        if (ends != null) {
            // Driving goes along the start's latitude to this corner, then along the end's
            // longitude; the Baidu SDK plans the route over real roads on its online service.
            LatLng corner = new LatLng(ends[0].latitude, ends[1].longitude);
            result.lines.add(new DrivingRouteLine(Arrays.asList(ends[0], corner, ends[1])));
        }
        final OnGetRoutePlanResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (listener == null) {
            return false;
        }
        final WalkingRouteResult result = new WalkingRouteResult();
        LatLng[] ends = plan(result, option.from, option.to);
        if (ends != null) {
            // Walking is one straight segment between the two ends, not a route along streets as
            // the Baidu SDK gives.
            result.lines.add(new WalkingRouteLine(Arrays.asList(ends[0], ends[1])));
        }
        final OnGetRoutePlanResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    /** Both ends, or null with the result's error saying why. */
    private static LatLng[] plan(SearchResult result, PlanNode from, PlanNode to) {
        List<PoiInfo> start = resolve(from);
        List<PoiInfo> end = resolve(to);
        if (start.isEmpty() || end.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return null;
        }
        if (start.size() > 1 || end.size() > 1) {
            result.error = SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR;
            return null;
        }
        result.error = SearchResult.ERRORNO.NO_ERROR;
        return new LatLng[] {start.get(0).location, end.get(0).location};
    }

    /** The places the node may mean: an exact name wins over names that merely hold it. */
    private static List<PoiInfo> resolve(PlanNode node) {
        List<PoiInfo> found = node == null ? new ArrayList<PoiInfo>() : LocalPlaces.find(node.city, node.place);
        for (PoiInfo p : found) {
            if (p.name.equals(node.place.trim())) {
                return Arrays.asList(p);
            }
        }
        return found;
    }
}
