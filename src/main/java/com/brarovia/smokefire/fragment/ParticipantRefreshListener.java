/*
 * Pull-to-refresh and load-more callbacks of the participant list. Each callback sets the
 * fragment's loadMode before it requests, so updateList later merges the "1005" reply the matching
 * way.
 */
package com.brarovia.smokefire.fragment;

import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import me.maxwin.view.XListView.IXListViewListener;

final class ParticipantRefreshListener implements IXListViewListener {
    private ParticipantPartyFragment fragment;

    ParticipantRefreshListener(ParticipantPartyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadMode = 1;
        // Emptying the shared collection first means the receiver's list-or-empty check counts
        // only pages from this refresh.
        UiUtils.participantParties.clear();
        fragment.requestParties(0, "");
        fragment.pageNumber = 0;
        // The stored time is read before it is overwritten, so the header shows the previous
        // refresh time; -1 is the default when none was stored yet.
        long lastTime = SettingsStore.getInstance(fragment.getActivity()).getLong2("participant_party_last_time_refresh", -1L);
        fragment.listView.setRefreshTime(SmokeFireUtils.formatTimeAgo(fragment.getActivity(), lastTime));
        SettingsStore.getInstance(fragment.getActivity()).putLong("participant_party_last_time_refresh", System.currentTimeMillis());
    }

    @Override
    public void onLoadMore() {
        fragment.loadMode = 2;
        // Pre-increment: the first load-more after a refresh asks for page 1, which is start
        // offset 5.
        fragment.requestParties(++fragment.pageNumber, "");
    }
}
