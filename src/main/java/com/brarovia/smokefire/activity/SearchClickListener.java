/*
 * Puts an overlay over the friend search screen when clicked: the search box's on-screen location
 * is stored in the activity's itemIds and passed, with emptyView and the value 2, to
 * UiUtils.addOverlay.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.util.UiUtils;

final class SearchClickListener implements View.OnClickListener {

    private Friends_Seach_Activity activity;

    SearchClickListener(Friends_Seach_Activity aty) {
        this.activity = aty;
    }

    @Override
    public final void onClick(View v) {
        // 向view添加遮罩层
        int[] searchLocation = UiUtils.getViewLocation(activity.searchEdit);
        activity.itemIds = searchLocation;
        UiUtils.addOverlay(activity.context, activity.itemIds, activity.emptyView, 2);
    }
}
