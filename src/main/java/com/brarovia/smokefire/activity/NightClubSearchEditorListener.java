/*
 * Runs a keyword search on the night club list when the keyboard's search action fires. It logs an
 * analytics event, hides the keyboard, and reloads page 0 in refresh mode with the trimmed text.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 【我的夜店】搜索框编辑事件监听器
 */
final class NightClubSearchEditorListener implements TextView.OnEditorActionListener {
    
    private NightClubActivity activity;
    
    NightClubSearchEditorListener(final NightClubActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            MobclickAgent.onEvent(activity, "btn_roomlistVC_search");
            InputMethodManager imm =
                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            // The trimmed text is used only for this load. activity.keyword is not updated here,
            // unlike in the text watcher.
            String keyword = activity.searchInput.getText().toString().trim();
            activity.loadMode = 1;
            activity.loadPage(0, keyword);
            // pageIndex is reset after the request is issued, so the next load-more asks for page
            // 1.
            activity.pageIndex = 0;
            return true;
        }
        // Returning false for other actions lets the editor apply its default handling.
        return false;
    }
}
