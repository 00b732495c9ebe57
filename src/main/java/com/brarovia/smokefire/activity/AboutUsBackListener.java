/*
 * Closes the about screen when its back control is clicked, by finishing the AboutUsActivity
 * passed in at construction.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

/**
 * 返回按钮事件
 */

final class AboutUsBackListener implements View.OnClickListener {

    private AboutUsActivity activity;

    AboutUsBackListener(AboutUsActivity aty) {
        this.activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
