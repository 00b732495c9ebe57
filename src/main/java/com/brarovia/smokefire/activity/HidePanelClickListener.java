/*
 * Hides the chat screen's input layout and the soft keyboard, using the activity's context, when
 * the view it is attached to is clicked.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.util.UiUtils;

/**
 * 隐藏InputLayout点击事件
 */
final class HidePanelClickListener implements View.OnClickListener {
    private FriendsChatActivity activity;

    HidePanelClickListener(FriendsChatActivity aty) {
        this.activity = aty;
    }

    @Override
    public final void onClick(View v) {
        activity.inputLayout.setVisibility(View.GONE);
        UiUtils.hideKeyboard(activity.context, activity.inputLayout);
    }
}
