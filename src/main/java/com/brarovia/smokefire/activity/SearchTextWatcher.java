/*
 * Reacts to each change in the friend search box: blank or whitespace-only text hides the back
 * button and the result list, and anything else shows the back button and filters the friends by
 * the text.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索内容改变监听
 */

final class SearchTextWatcher implements TextWatcher {

    private Friends_Seach_Activity activity;

    SearchTextWatcher(Friends_Seach_Activity aty) {
        this.activity = aty;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check uses the trimmed box text, while filterFriends gets the untrimmed s, so
        // leading or trailing spaces reach the filter.
        if (activity.searchEdit.getText().toString().trim().isEmpty()) {//无内容
            activity.backButton.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
        } else {
            activity.backButton.setVisibility(View.VISIBLE);
            Friends_Seach_Activity.filterFriends(activity, s.toString());
        }
    }
}
