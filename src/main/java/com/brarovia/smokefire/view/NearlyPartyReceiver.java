/*
 * Receives broadcasts for the nearby-party screen and routes them by action string to
 * NearlyPartyLayout. Each reply carries its JSON under receive_json, and its state field is read
 * once before the routing. Action 1005 delivers a page of parties, refresh_nearly_party reloads
 * page 0 for the city typed in the title, 1032 reports a collect or cancel result as a toast, and
 * the two details_ actions set the collect flag of one adapter row.
 */
package com.brarovia.smokefire.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

final class NearlyPartyReceiver extends BroadcastReceiver {
    private NearlyPartyLayout layout;

    NearlyPartyReceiver(NearlyPartyLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String json = intent.getStringExtra("receive_json");
            String state = SmokeFireUtils.getState(json);
            if (action.equals("1005")) {
                // A page is applied only when the state is 1, getTupt returns empty and the
                // layout's loading flag is set; any other 1005 reply is dropped without touching
                // the list.
                if (state.equals("1") && TextUtils.isEmpty(SmokeFireUtils.getTupt(json))
                        && layout.loading) {
                    layout.setIsThisPage(false);
                    layout.items = SmokeFireUtils.parsePartyList(json);
                    Logger.debug("NearlyPartyLayout", "party onReceive ..... " + json);
                    // Items are appended to the shared UiUtils.nearbyParties, so the empty check below
                    // covers every page loaded so far, not only this reply.
                    UiUtils.nearbyParties.addAll(layout.items);

                    if (UiUtils.nearbyParties == null || UiUtils.nearbyParties.size() == 0
                            || UiUtils.nearbyParties.equals("")) {
                        // contentLayout is shown and raised only when the accumulated list is
                        // empty; otherwise it is hidden. The list gets this reply's items either way.
                        layout.setXListView(layout.items);
                        layout.layout.setVisibility(View.VISIBLE);
                        layout.layout.bringToFront();
                    } else {
                        layout.layout.setVisibility(View.GONE);
                        layout.setXListView(layout.items);
                    }
                }
            } else if (action.equals("refresh_nearly_party")) {
                String inputCity = layout.titleView.getText().toString().trim();
                // Type 1 marks a reload, the same value PartyRefreshListener.onRefresh sets; both
                // branches request page 0, and an empty title sends an empty city string.
                layout.type = 1;
                if (!TextUtils.isEmpty(inputCity)) {
                    layout.loadPage(0, inputCity);
                } else {
                    layout.loadPage(0, "");
                }
            } else if (action.equals("1032")) {

                // getSetsIfSuccess tells which operation replied: 1 is a collect and 2 a cancel,
                // while state 1 picks the success toast over the failure one. Any other value
                // shows no toast.
                String isCollect = SmokeFireUtils.getSetsIfSuccess(json);
                String tempstate = SmokeFireUtils.getState(json);

                if (isCollect.equals("1")) {
                    if (tempstate.equals("1")) {
                        Toast.makeText(layout.context, R.string.collect_success, Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(layout.context, R.string.collect_failed, Toast.LENGTH_SHORT)
                                .show();
                    }
                } else if (isCollect.equals("2")) {

                    if (tempstate.equals("1")) {
                        Toast.makeText(layout.context, R.string.cancle_collect_success,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(layout.context, R.string.cancle_collect_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (action.equals("details_collect_success")) {
                // current_pos matches the extra PartyItemClickListener passes to the details
                // activities; when it is absent, -1 is handed to updateCollectState.
                int pos = intent.getIntExtra("current_pos", -1);
                layout.adapter.updateCollectState(pos, "1");

            } else if (action.equals("details_cancle_collect")) {

                // Same lookup as the collect case, but the row's collect flag is set back to 0.
                int pos = intent.getIntExtra("current_pos", -1);
                layout.adapter.updateCollectState(pos, "0");
            }
        }
    }
}
