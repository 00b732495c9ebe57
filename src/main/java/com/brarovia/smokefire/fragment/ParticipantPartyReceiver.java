/*
 * Broadcast handler for ParticipantPartyFragment. A "1005" reply is used only when its tupt is
 * "2". The parsed page goes to the fragment and is appended to the shared
 * UiUtils.participantParties before the handler picks between the list and the empty view.
 * "refresh_nearly_party" re-requests page 0, and "wocanyu" redraws the current rows.
 */
package com.brarovia.smokefire.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

final class ParticipantPartyReceiver extends BroadcastReceiver {

    private ParticipantPartyFragment fragment;

    ParticipantPartyReceiver(ParticipantPartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String actions = intent.getAction();
            String nearlyJson = intent.getStringExtra("receive_json");
            if (actions.equals("1005")) {
                String tupt = SmokeFireUtils.getTupt(nearlyJson);
                if (!TextUtils.isEmpty(tupt)) {
                    if ("2".equals(tupt)) {
                        fragment.partyList = SmokeFireUtils.parsePartyList(nearlyJson);
                        UiUtils.participantParties.addAll(fragment.partyList);

                        // The check uses the accumulated shared list, not the new page. If a
                        // refresh returned 5 rows, an empty load-more page still shows the list
                        // and reaches updateList, which then stops paging.
                        if (null != UiUtils.participantParties && !UiUtils.participantParties.equals("")
                                && UiUtils.participantParties.size() != 0) {
                            fragment.listView.setVisibility(View.VISIBLE);
                            fragment.emptyLayout.setVisibility(View.GONE);
                            fragment.updateList();
                        } else {
                            fragment.listView.setVisibility(View.GONE);
                            fragment.emptyLayout.setVisibility(View.VISIBLE);
                            fragment.emptyLayout.bringToFront();
                        }
                    }
                }
            } else if (actions.equals("refresh_nearly_party")) {
                // pageNumber and loadMode are left unchanged, so updateList handles this reply by
                // the mode of the last pull.
                fragment.requestParties(0, "");
            } else if (actions.equals("wocanyu")) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
