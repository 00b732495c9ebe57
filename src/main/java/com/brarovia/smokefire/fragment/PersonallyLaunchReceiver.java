/*
 * Broadcast handler for PersonallyLaunchFragment. "1031" delivers a page of parties, and "1032" a
 * collect or cancel result shown as a toast. "refresh_nearly_party", "details_cancle_collect" and
 * "details_collect_success" all reload from page 0.
 */
package com.brarovia.smokefire.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

final class PersonallyLaunchReceiver extends BroadcastReceiver {
    private PersonallyLaunchFragment fragment;

    PersonallyLaunchReceiver(PersonallyLaunchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String actions = intent.getAction();
            String json = intent.getStringExtra("receive_json");
            if (actions.equals("1031")) {
                fragment.dataList = SmokeFireUtils.parseMyParties(context, json);
                // The shared UiUtils.personallyLaunchedParties gathers every page since the last
                // refresh, and the visibility check below uses it rather than this page alone.
                UiUtils.personallyLaunchedParties.addAll(fragment.dataList);

                if (null != UiUtils.personallyLaunchedParties && UiUtils.personallyLaunchedParties.size() != 0 && !UiUtils.personallyLaunchedParties.equals("")) {
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.updateList(fragment.dataList);
                    fragment.listView.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                    // bringToFront draws the empty layout above its siblings in the shared parent.
                    fragment.emptyLayout.bringToFront();
                }
            } else if (actions.equals("1032")) {
                fragment.showResultToast(json);
            } else if (actions.equals("refresh_nearly_party")) {
                // These reloads leave loadMode and pageNumber as they were, so updateList merges
                // the reply by the mode of the last pull.
                fragment.loadParties(0);
            } else if (actions.equals("details_cancle_collect")) {
                fragment.loadParties(0);
            } else if (actions.equals("details_collect_success")) {
                fragment.loadParties(0);
            }
        }
    }
}
