/*
 * Refills the map screen's suggestion adapter with the key of each suggestion in a Baidu
 * suggestion result, then notifies the adapter once.
 */
package com.brarovia.smokefire.activity;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

/**
 * 百度地图搜索建议监听器
 */
final class ShowMapSuggestionListener implements OnGetSuggestionResultListener {
    
    private ShowMapActivity activity;
    
    ShowMapSuggestionListener(final ShowMapActivity activity) {
        this.activity = activity;
    }
    
    ShowMapSuggestionListener(final ShowMapActivity activity, byte unused) {
        this(activity);
    }
    
    @Override
    public final void onGetSuggestionResult(SuggestionResult result) {
        // A null result or null list leaves the old suggestions in place. An empty list clears
        // them.
        if (result != null && result.getAllSuggestions() != null) {
            activity.suggestionAdapter.clear();
            for (SuggestionResult.SuggestionInfo info
                    : (List<SuggestionResult.SuggestionInfo>) result.getAllSuggestions()) {
                // Suggestions with a null key are skipped, so the adapter may get fewer rows than
                // the result has.
                if (info.key != null) {
                    activity.suggestionAdapter.add(info.key);
                }
            }
            // One notify after the loop refreshes the list for the whole batch.
            activity.suggestionAdapter.notifyDataSetChanged();
        }
    }
}
