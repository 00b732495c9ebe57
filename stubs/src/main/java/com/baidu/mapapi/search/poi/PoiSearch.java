// Stand-in for the Baidu search SDK's PoiSearch: searches the local place list (LocalPlaces) for
// the keyword in the city asked, ten places a page, and answers on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.LocalPlaces;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
    private static final int PAGE_SIZE = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (listener == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        // Places come only from the local place list, ten a page, where the Baidu SDK's search
        // asks its online service.
        List<PoiInfo> found = LocalPlaces.find(option.city, option.keyword);
        int from = Math.max(option.pageNum, 0) * PAGE_SIZE;
        if (from < found.size()) {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.pois.addAll(found.subList(from, Math.min(found.size(), from + PAGE_SIZE)));
        } else if (found.isEmpty()) {
            // Not in this city: name the cities that have it.
            for (PoiInfo p : LocalPlaces.find("", option.keyword)) {
                boolean listed = false;
                for (CityInfo c : result.cities) {
                    listed |= c.city.equals(p.city);
                }
                if (!listed) {
                    result.cities.add(new CityInfo(p.city));
                }
            }
            if (!result.cities.isEmpty()) {
                result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            }
        }
        final OnGetPoiSearchResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
