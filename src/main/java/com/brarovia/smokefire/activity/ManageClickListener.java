/*
 * Handles clicks on the friends management screen: only the back view does anything, finishing
 * FriendsManageActivity, and every other id is ignored.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;

final class ManageClickListener implements View.OnClickListener {

    private FriendsManageActivity activity;

    ManageClickListener(FriendsManageActivity aty) {
        this.activity = aty;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回按钮
                activity.finish();
                break;
            default:
                break;
        }
    }
}
