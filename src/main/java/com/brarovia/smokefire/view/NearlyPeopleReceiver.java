/*
 * Handles the broadcast answering the nearby-people request (action 1011): parses the JSON into
 * persons, refreshes the list, marks loading finished and stops location updates.
 */
package com.brarovia.smokefire.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brarovia.smokefire.util.SmokeFireUtils;

final class NearlyPeopleReceiver extends BroadcastReceiver {
    private NearlyPeopleLayout layout;

    NearlyPeopleReceiver(NearlyPeopleLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String json = intent.getStringExtra("receive_json");
            Log.i("db", "后期 附近的开始了=" + json);
            // The returned state is discarded; only the action decides what happens.
            SmokeFireUtils.getState(json);
            if (action.equals("1011")) { // Get_Person_List
                layout.items = SmokeFireUtils.parsePersons(json);
                // When parsePersons returns null, the list, loading state and location client are
                // left as they were, so location updates keep running.
                if (layout.items != null) {
                    layout.refreshListView();
                    layout.loadFinish(true);
                    layout.locationClient.stop();
                }
            }
        }
    }

}
