/*
 * Handles clicks on the verification-state screen: back finishes it, and the action button reopens
 * GotoIndentifyActivity only when identifyState is 2.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.Logger;

final class IdentifyStateClickListener implements View.OnClickListener {

    private GotoIndentifyStateActivity activity;

    IdentifyStateClickListener(GotoIndentifyStateActivity aty) {
        this.activity = aty;

    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                activity.finish();
                break;
            case R.id.btn_action:
                // Any other state leaves the action button without effect; for state 2 the new
                // screen is started before this one finishes, so it takes this one's place on the
                // back stack.
                switch (activity.identifyState) {
                    case 2:
                        Logger.error("ParentActivity", "IDENTIFY_FAIL 0 .... ");
                        Intent intent = new Intent(activity, GotoIndentifyActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    default:
                        break;
                }

                break;

            default:
                break;
        }
    }
}
